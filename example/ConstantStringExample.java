import com.palantir.constant.strings.registry.InternalConstantStringRegistry;

/**
 * Registers every argument of the form --register=TEXT, then prints for each other argument, in
 * order, whether the registry counts it as constant.
 */
public class ConstantStringExample {

    private static final String REGISTER = "--register=";

    public static void main(String[] args) {
        for (String arg : args) {
            if (arg.startsWith(REGISTER)) {
                InternalConstantStringRegistry.registerStringConstant(arg.substring(REGISTER.length()));
            }
        }
        for (String arg : args) {
            if (!arg.startsWith(REGISTER)) {
                System.out.println((InternalConstantStringRegistry.isConstant(arg) ? "constant: " : "not constant: ") + arg);
            }
        }
    }
}
