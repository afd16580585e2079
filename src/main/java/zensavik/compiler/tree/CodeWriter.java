package zensavik.compiler.tree;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Writes bytecode in an appendable fashion.
 *
 */
public class CodeWriter {
    /**
     * Each call to nonce() hands out the next value (0, 1, 2, ...), so no value repeats within one
     * writer.
     */
    private int nonce = 0;
    private Vector<Instruction> iv = new Vector<Instruction>();
    private ScriptRoot root;
    
    /**
     * Frames nest in push order, and the current frame is the last element. Lookups and duplicate
     * checks consult only that top frame, never the enclosing ones.
     */
    private Vector<Frame> frameStack = new Vector<Frame>();
    // starting location of the stack pointer
    private long initSP;
    
    /**
     * pushes methoddecl node onto method stack
     */
    public void pushMethod(MethodDecl md) {
    	methodStack.add(md);
    }
    
    /**
     * look at top-most method on method stack
     */
    public MethodDecl peekMethod() {
    	// At least one method must have been pushed. On an empty stack, get(-1) throws
    	// ArrayIndexOutOfBoundsException; popMethod behaves the same way.
    	return methodStack.get(methodStack.size()-1);
    }
    
    /**
     * removes top-most method from stack
     */
    public void popMethod() {
    	methodStack.remove(methodStack.size()-1);
    }
    
    public int nonce() {
        return nonce++;
    }
    
    public long initSP() {
    	return initSP;
    }
    
    public void setInitSP(long initSP) {
    	this.initSP = initSP;
    }
    
    /**
     * Optimize bytecode and return this CodeWriter. This method
     * removes unnecessary instructions, such as noops w/o labels and
     * also handles pulling labels from noops w/ label to the next
     * instruction if the next instruction does not have any label.
     * @return this CodeWriter
     * @throws AssemblerException 
     */
    public CodeWriter optimize() throws AssemblerException {
        // Resolve labels (Adjust noops w/ labels)
        Instruction ci;
        Instruction ni;
        
        for (int i = 0; i < iv.size(); i++) {
            ci = iv.get(i);
            if (ci.opcode() == ISA.noop) {
                if (ci.hasLabel()) {
                    // This assumes a labeled noop is never the last instruction; otherwise get(i +
                    // 1) throws.
                    ni = iv.get(i + 1);
                    if (!ni.hasLabel()) {
                        // The label moves to the next instruction, so anything targeting the noop
                        // lands on the same spot once the noop is gone.
                        ni.setLabel(ci.label());
                        iv.remove(i);
                        // Step back after the removal so that the element shifted into slot i is
                        // examined as well.
                        i--;
                    }
                    // Otherwise, keep this noop because
                    // another instruction needs the label
                } else {
                    // Remove noop w/o label
                    iv.remove(i);
                    i--;
                }
            }
        }
        
        // Label references are expanded only after all removals, so they see the final instruction
        // list.
        expandLabelRefs();
        return this;
    }
    
    /**
     * Set the ScriptRoot into this CodeWriter. The ScriptRoot is used in
     * this class' methods for name resolution.
     * @param root The new ScriptRoot
     */
    public void setRoot(ScriptRoot root) {
        this.root = root;
    }
    
    /**
     * Get the ScriptRoot in this CodeWriter;
     * @return the ScriptRoot in this CodeWriter
     */
    public ScriptRoot getRoot() {
        return root;
    }
    
    /**
     * The services that the root declares.
     */
    public Vector<ServiceDecl> getDecls() {
        return root.getServices();
    }
    
    /**
     * The declared service of that name, or null when none.
     */
    public ServiceDecl getServiceDecl(String name) {
        Enumeration<ServiceDecl> e = getDecls().elements();
        while (e.hasMoreElements()) {
            ServiceDecl sd = e.nextElement();
            if (sd.name().equals(name)) {
                return sd;
            }
        }
        return null;
    }
    
    public void add(Instruction i) {
        iv.add(i);
    }
    
    public void add(Vector<Instruction> i) {
        Enumeration<Instruction> e = i.elements();
        while (e.hasMoreElements()) {
            add(e.nextElement());
        }
    }
    
    /**
     * Create a new frame at the top of the frame stack.
     */
    public void newFrame() {
        frameStack.add(new Frame());
    }
    
    /**
     * Removes the top-most frame in the frame stack.
     */
    public void deleteFrame() {
        frameStack.remove(frameStack.size()-1);
    }
    
    /**
     * Add a local variable to the current frame.
     * @param var the variable to add
     * @param lineno the approximate line number associated with this variable
     * @param charno the approximate column number associated with this variable
     * @throws AssemblerException when a semantic error arises
     */
    public void addLocalVar(VarDeclExpr var, int lineno, int charno) throws AssemblerException {
        // A name already declared in this frame is rejected. The same name declared in a different
        // frame is accepted.
        if (currFrame().get(var.name()) != null) {
            throw new AssemblerException("Duplicate variable "+var.name(),
                lineno, charno);
        }
        currFrame().add(var);
    }
    
    /**
     * Throws if no frame exists, so newFrame must be called before any variable is added or looked
     * up.
     */
    private Frame currFrame() {
        return frameStack.get(frameStack.size()-1);
    }
    
    public VarDeclExpr getLocalVar(String ref, int lineno, int charno) throws AssemblerException {
        VarDeclExpr result = currFrame().get(ref);
        if (result == null) {
            throw new AssemblerException("Unknown variable \""+ref+"\"", lineno,
                charno);
        }
        return result;
    }
    
    /**
     * Gives every instruction its address, then makes every label reference the address of the
     * instruction that carries that label.
     */
    public void expandLabelRefs() throws AssemblerException {
        long address = 0;
        Hashtable<String, Instruction> labels = new Hashtable<String, Instruction>();
        for (int i = 0; i < iv.size(); i++) {
            Instruction ci = iv.get(i);
            ci.setAddress(address);
            address += ci.numBytes();
            if (ci.hasLabel()) {
                labels.put(ci.label(), ci);
            }
        }
        for (int i = 0; i < iv.size(); i++) {
            Instruction ci = iv.get(i);
            if (ci.hasLabelRef()) {
                Instruction target = labels.get(ci.labelRef());
                if (target == null) {
                    throw new AssemblerException("Unknown label " + ci.labelRef(), ci.lineno(), ci.charno());
                }
                ci.setParam(target.address());
            }
        }
    }
    
    /**
     * Return a byte code (serialized) version of this method.
     * @return a byte code (serialized) version of this method
     */
    public byte[] byteCode() {
        // Instructions are serialized in list order and concatenated. The bytes within each
        // instruction come from Instruction itself.
        Vector<Byte> v = new Vector<Byte>();
        
        Enumeration<Instruction> e = iv.elements();
        while (e.hasMoreElements()) {
            Instruction i = e.nextElement();
            v.addAll(i.byteCode());
        }
        
        byte result[] = new byte[v.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = v.get(i).byteValue();
        }
        
        return result;
    }
    
    /**
     * Return the NesC-specific native code for this CodeWriter. Each
     * opcode and param byte is represented by a space-delimited string.
     * @return the NesC-specific native code for this CodeWriter
     */
    public String nesCCode() {
        Vector<String> v = new Vector<String>();
        
        Enumeration<Instruction> e = iv.elements();
        while (e.hasMoreElements()) {
            Instruction i = e.nextElement();
            v.addAll(i.nesCCode());
        }
        
        // Tokens are joined by single spaces with none trailing; an empty writer yields "".
        String result = "";
        for (int i = 0; i < v.size(); i++) {
            result += v.get(i);
            if (i < v.size()-1) result += " ";
        }
        
        return result;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        Enumeration<Instruction> e = iv.elements();
        while (e.hasMoreElements()) {
            sb.append("// "+e.nextElement().toString()+"\n");
        }
        return sb.toString();
    }

    private Vector<MethodDecl> methodStack = new Vector<MethodDecl>();
    
    class Frame {
        private Hashtable<String, VarDeclExpr> table = new Hashtable<String, VarDeclExpr>();
        
        public Frame() {
            super();
        }
        
        public void add(VarDeclExpr var) {
            // put replaces any existing entry with the same name. addLocalVar checks for
            // duplicates before calling this.
            table.put(var.name(), var);
        }
        
        /**
         * Get the local variable associated with the name or null if the
         * variable does not exist in this frame.
         * @param name the name of the local variable
         * @return the local variable or null
         */
        public VarDeclExpr get(String name) {
            return table.get(name);
        }
        
        /**
         * Calculates the stack size required for this stack frame.
         * @return The stack size required for this stack frame.
         */
        public int size() {
            // This is a plain sum over every variable in the frame, so Hashtable iteration order
            // does not affect the result. An empty frame gives 0.
            int result = 0;
            
            Enumeration<VarDeclExpr> e = table.elements();
            while (e.hasMoreElements()) {
                result += e.nextElement().localVarSize();
            }
            
            return result;
        }
    }
}
