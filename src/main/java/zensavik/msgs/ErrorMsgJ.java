package zensavik.msgs;

/**
 * Plain copy of an ErrorMsg's src and cause fields.
 */
public class ErrorMsgJ implements zensavik.network.MessageJ {
    int src, cause;

    public ErrorMsgJ() {
    }

	public ErrorMsgJ(ErrorMsg em) {
		this.src = em.get_src();
		this.cause = em.get_cause();
	}

	/**
	 * msg must be an ErrorMsg, or the cast throws ClassCastException.
	 */
	public zensavik.network.MessageJ clone(net.tinyos.message.Message msg) {
		return new ErrorMsgJ((ErrorMsg)msg);
	}

	public int getType() {
		return ErrorMsg.AM_TYPE;
	}

	public net.tinyos.message.Message toTOSMsg() {
		ErrorMsg em = new ErrorMsg();
		em.set_src(src);
		em.set_cause(cause);

		return em;
	}

    public int src() {
        return this.src;
    }

    public int cause() {
        return this.cause;
    }

	public String toString() {
		return "(ErrorMsgJ: "
			+ "src=" + this.src
			+ ", cause=" + this.cause
			+ ")";
	}

}
