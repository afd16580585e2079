package zensavik.compiler;

/**
 * Thrown when a script cannot be parsed.
 */
public class CompileException extends Exception {

	private static final long serialVersionUID = -4519830622871407532L;

	public CompileException(String msg) {
		super(msg);
	}
}
