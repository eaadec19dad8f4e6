/*
 * Keeps a process-wide, thread-safe set of exact message strings, mostly operating-system, file
 * and socket error texts, and answers whether a given string is one of them. The set is built once
 * when the class is loaded: initializeRegistry creates a concurrent key set and fills it from four
 * private helpers, each of which adds a fixed group of literals. Texts that appear in more than
 * one group end up as a single entry. After that, isConstant only reads the set,
 * registerStringConstant can grow it at runtime, and no code removes an entry. Both public methods
 * reject null before touching the set, because the backing concurrent set does not accept null.
 */
package com.palantir.constant.strings.registry;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of all strings considered constant within this provider.
 */
public final class InternalConstantStringRegistry {

    /**
     * initializeRegistry builds this set while the class is being initialized, so it is already
     * full before any caller can reach isConstant or registerStringConstant. The field is final,
     * but the set it holds is mutable and is shared by every caller for as long as the class stays
     * loaded.
     */
    private static final Set<String> registeredConstantStrings = initializeRegistry();

    /**
     * The empty private constructor stops the class from being instantiated, since every member is
     * static and works on the one shared set.
     */
    private InternalConstantStringRegistry() {}

    public static boolean isConstant(String string) {
        // Matching uses the set's equals and hashCode, so it is exact and case-sensitive, with no
        // prefix or substring matching. For example, "Connection reset" is present, but
        // "connection reset" and "Connection reset by server" both return false. The null test
        // comes first because a ConcurrentHashMap-backed set throws NullPointerException when
        // asked about null, so null returns false instead of throwing.
        return string != null && registeredConstantStrings.contains(string);
    }

    /**
     * Adds a string at runtime so that later isConstant calls accept it. Because the set is
     * concurrent, other threads see the addition without extra locking. Registering a string that
     * is already present, including any built-in message, leaves the set unchanged.
     */
    public static void registerStringConstant(String string) {
        // Null is skipped silently, because adding null to the concurrent key set would throw
        // NullPointerException.
        if (string != null) {
            registeredConstantStrings.add(string);
        }
    }

    /**
     * Runs once, from the static field initializer. The helpers get the set as a parameter and
     * never read registeredConstantStrings. That field is still null while this method runs, so
     * reading it from here would fail.
     */
    private static Set<String> initializeRegistry() {
        // A concurrent key set lets registerStringConstant add entries while other threads call
        // isConstant, without any outside synchronization.
        Set<String> registry = ConcurrentHashMap.newKeySet();
        // The four groups are merged by plain set union, so the order of these calls does not
        // change the final contents. For example, "Broken pipe" is added by the first, second and
        // fourth helpers, yet the set holds it once and isConstant("Broken pipe") returns true.
        addJdkOsRuntimeConstantStrings(registry);
        addJdkWindowsSocketMdConstantStrings(registry);
        addJdkWindowsNetUtilMdConstantStrings(registry);
        addGlibcErrorConstantStrings(registry);
        return registry;
    }

    /**
     * Adds a short group of fixed I/O and connection messages. Several of them, such as
     * "Permission denied" and "Connection refused", are added again by later helpers; those repeat
     * adds return false and change nothing.
     */
    private static void addJdkOsRuntimeConstantStrings(Set<String> registry) {
        registry.add("Broken pipe");
        registry.add("Permission denied");
        registry.add("Connection aborted");
        registry.add("Connection refused");
        registry.add("Connection reset");
        registry.add("Host is unreachable");
        registry.add("I/O error");
        registry.add("Connection aborted by network");
        registry.add("Network unreachable");
        registry.add("Operation not permitted");
        registry.add("Protocol error");
        registry.add("Protocol not supported");
        registry.add("Connection timed out");
        // "Stream Closed" is stored with a capital C. Because lookup is exact, "Stream closed"
        // would not count as constant.
        registry.add("Stream Closed");
        registry.add("Write error");
    }

    /**
     * Adds the largest of the socket-related groups. Its wording differs from similar entries
     * elsewhere, for example "Address in use" here versus "Address already in use" in the next
     * helper. Each variant is stored as a separate entry, and only the exact text matches.
     */
    private static void addJdkWindowsSocketMdConstantStrings(Set<String> registry) {
        registry.add("Address family not supported");
        registry.add("Address in use");
        registry.add("Address not available");
        registry.add("Argument list too long");
        registry.add("Bad address");
        registry.add("Bad file descriptor");
        registry.add("Bad message");
        registry.add("Broken pipe");
        registry.add("Connection aborted by network");
        registry.add("Connection aborted");
        registry.add("Connection already in progress");
        registry.add("Connection refused");
        registry.add("Connection reset");
        registry.add("Connection timed out");
        registry.add("Cross-device link");
        registry.add("Destination address required");
        registry.add("Device or resource busy");
        registry.add("Directory not empty");
        registry.add("Executable file format error");
        registry.add("File exists");
        registry.add("File too large");
        registry.add("Filename too long");
        registry.add("Function not supported");
        registry.add("Host is unreachable");
        registry.add("I/O error");
        registry.add("Identifier removed");
        registry.add("Illegal byte sequence");
        registry.add("Inappropriate I/O control operation");
        registry.add("Interrupted function");
        registry.add("Invalid argument");
        registry.add("Invalid seek");
        registry.add("Is a directory");
        registry.add("Mathematics argument out of domain of function");
        registry.add("Message too large");
        registry.add("Network is down");
        registry.add("Network unreachable");
        registry.add("No STREAM resources");
        registry.add("No buffer space available");
        registry.add("No child processes");
        registry.add("No locks available");
        registry.add("No message is available on the STREAM head read queue");
        registry.add("No message of the desired type");
        registry.add("No space left on device");
        registry.add("No such device or address");
        registry.add("No such device");
        registry.add("No such file or directory");
        registry.add("No such process");
        registry.add("Not a STREAM");
        registry.add("Not a directory");
        registry.add("Not a socket");
        registry.add("Not enough space");
        registry.add("Not supported");
        registry.add("Operation canceled");
        registry.add("Operation in progress");
        registry.add("Operation not permitted");
        registry.add("Operation not supported on socket");
        registry.add("Operation would block");
        registry.add("Permission denied");
        registry.add("Port already in use");
        registry.add("Protocol error");
        registry.add("Protocol not available");
        registry.add("Protocol not supported");
        registry.add("Protocol wrong type for socket");
        registry.add("Read-only file system");
        // "Reserved" is a single common word, so any input exactly equal to "Reserved" is reported
        // as constant.
        registry.add("Reserved");
        registry.add("Resource deadlock would occur");
        registry.add("Resource unavailable, try again");
        registry.add("Result too large");
        registry.add("Socket is connected");
        registry.add("Stream ioctl() timeout");
        registry.add("Text file busy");
        registry.add("The socket is not connected");
        registry.add("Too many files open in system");
        registry.add("Too many levels of symbolic links");
        registry.add("Too many links");
        registry.add("Too many open files");
        registry.add("Value too large to be stored in data type");
    }

    /**
     * Adds socket and host-lookup messages. Some entries extend shorter ones found elsewhere. "No
     * buffer space available (maximum connections reached?)" is stored as its own string, while
     * the plain "No buffer space available" comes from other helpers. Since lookup is not by
     * prefix, neither string matches the other.
     */
    private static void addJdkWindowsNetUtilMdConstantStrings(Set<String> registry) {
        registry.add("Address already in use");
        registry.add("Address family not supported by protocol family");
        registry.add("Bad address");
        registry.add("Bad protocol option");
        registry.add("Cannot assign requested address");
        registry.add("Cannot send after socket shutdown");
        registry.add("Class type not found");
        registry.add("Connection refused");
        registry.add("Connection reset by peer");
        registry.add("Connection timed out");
        registry.add("Destination address required");
        registry.add("Graceful shutdown in progress");
        registry.add("Host is down");
        registry.add("Host not found");
        registry.add("Insufficient memory available");
        registry.add("Interrupted function call");
        registry.add("Invalid argument");
        registry.add("Network dropped connection on reset");
        registry.add("Network is down");
        registry.add("Network is unreachable");
        registry.add("Network subsystem is unavailable");
        registry.add("No buffer space available (maximum connections reached?)");
        registry.add("No route to host");
        registry.add("Nonauthoritative host not found");
        registry.add("Operation already in progress");
        registry.add("Operation not supported");
        registry.add("Operation now in progress");
        registry.add("Overlapped operation aborted");
        registry.add("Permission denied");
        registry.add("Protocol family not supported");
        registry.add("Protocol not supported");
        registry.add("Protocol wrong type for socket");
        registry.add("Resource temporarily unavailable");
        registry.add("Socket is already connected");
        registry.add("Socket is not connected");
        registry.add("Socket operation on nonsocket");
        registry.add("Socket type not supported");
        registry.add("Software caused connection abort");
        registry.add("Successful WSAStartup not yet performed");
        registry.add("The message is larger than the maximum supported by the underlying transport");
        registry.add("This is a nonrecoverable error");
        registry.add("Too many open files");
        registry.add("Too many processes");
        registry.add("Valid name, no data record of requested type");
    }

    /**
     * Adds the biggest group, split by blank lines into three runs. Many of its entries repeat
     * texts from earlier helpers, such as "Bad address" and "Connection timed out", and merge into
     * the existing entries.
     */
    private static void addGlibcErrorConstantStrings(Set<String> registry) {
        // Not every entry describes a failure: "Success" is registered too, so
        // isConstant("Success") returns true.
        registry.add("Success");
        registry.add("Operation not permitted");
        registry.add("No such file or directory");
        registry.add("No such process");
        registry.add("Interrupted system call");
        registry.add("Input/output error");
        registry.add("No such device or address");
        registry.add("Argument list too long");
        registry.add("Exec format error");
        registry.add("Bad file descriptor");
        registry.add("No child processes");
        registry.add("Resource deadlock avoided");
        registry.add("Cannot allocate memory");
        registry.add("Permission denied");
        registry.add("Bad address");
        registry.add("Block device required");
        registry.add("Device or resource busy");
        registry.add("File exists");
        registry.add("Invalid cross-device link");
        registry.add("No such device");
        registry.add("Not a directory");
        registry.add("Is a directory");
        registry.add("Invalid argument");
        registry.add("Too many open files");
        registry.add("Too many open files in system");
        registry.add("Inappropriate ioctl for device");
        registry.add("Text file busy");
        registry.add("File too large");
        registry.add("No space left on device");
        registry.add("Illegal seek");
        registry.add("Read-only file system");
        registry.add("Too many links");
        registry.add("Broken pipe");
        registry.add("Numerical argument out of domain");
        registry.add("Numerical result out of range");

        // This run adds socket and network messages. Several match entries from the previous
        // helper exactly, such as "Operation not supported" and "Protocol family not supported",
        // and so add nothing new.
        registry.add("Resource temporarily unavailable");
        registry.add("Operation now in progress");
        registry.add("Operation already in progress");
        registry.add("Socket operation on non-socket");
        registry.add("Message too long");
        registry.add("Protocol wrong type for socket");
        registry.add("Protocol not available");
        registry.add("Protocol not supported");
        registry.add("Socket type not supported");
        registry.add("Operation not supported");
        registry.add("Protocol family not supported");
        registry.add("Address family not supported by protocol");
        registry.add("Address already in use");
        registry.add("Cannot assign requested address");
        registry.add("Network is down");
        registry.add("Network is unreachable");
        registry.add("Network dropped connection on reset");
        registry.add("Software caused connection abort");
        registry.add("Connection reset by peer");
        registry.add("No buffer space available");
        registry.add("Transport endpoint is already connected");
        registry.add("Transport endpoint is not connected");
        registry.add("Destination address required");
        registry.add("Cannot send after transport endpoint shutdown");
        registry.add("Too many references: cannot splice");
        registry.add("Connection timed out");
        registry.add("Connection refused");
        registry.add("Too many levels of symbolic links");
        registry.add("File name too long");
        registry.add("Host is down");
        registry.add("No route to host");
        registry.add("Directory not empty");
        registry.add("Too many users");
        registry.add("Disk quota exceeded");
        registry.add("Stale file handle");
        registry.add("Object is remote");
        registry.add("No locks available");
        registry.add("Function not implemented");
        registry.add("Invalid or incomplete multibyte or wide character");
        registry.add("Bad message");
        registry.add("Identifier removed");
        registry.add("Multihop attempted");
        registry.add("No data available");
        registry.add("Link has been severed");
        registry.add("No message of desired type");
        registry.add("Out of streams resources");
        registry.add("Device not a stream");
        registry.add("Value too large for defined data type");
        registry.add("Protocol error");
        registry.add("Timer expired");
        registry.add("Operation canceled");
        registry.add("Owner died");
        registry.add("State not recoverable");
        registry.add("Interrupted system call should be restarted");
        registry.add("Channel number out of range");
        registry.add("Level 2 not synchronized");
        registry.add("Level 3 halted");
        registry.add("Level 3 reset");
        registry.add("Link number out of range");
        registry.add("Protocol driver not attached");
        registry.add("No CSI structure available");
        registry.add("Level 2 halted");
        registry.add("Invalid exchange");
        registry.add("Invalid request descriptor");
        registry.add("Exchange full");
        registry.add("No anode");
        registry.add("Invalid request code");
        registry.add("Invalid slot");
        registry.add("File locking deadlock error");
        registry.add("Bad font file format");
        registry.add("Machine is not on the network");
        registry.add("Package not installed");
        registry.add("Advertise error");
        registry.add("Srmount error");
        registry.add("Communication error on send");
        registry.add("RFS specific error");
        registry.add("Name not unique on network");
        registry.add("File descriptor in bad state");
        registry.add("Remote address changed");
        registry.add("Can not access a needed shared library");
        registry.add("Accessing a corrupted shared library");
        // An entry may begin with punctuation. This one starts with a dot and, like the rest, is
        // matched character for character.
        registry.add(".lib section in a.out corrupted");
        registry.add("Attempting to link in too many shared libraries");
        registry.add("Cannot exec a shared library directly");
        registry.add("Streams pipe error");
        registry.add("Structure needs cleaning");
        registry.add("Is a named type file");
        registry.add("Remote I/O error");
        registry.add("No medium found");
        registry.add("Wrong medium type");
        registry.add("Required key not available");
        registry.add("Key has expired");
        registry.add("Key has been revoked");
        registry.add("Key was rejected by service");
        registry.add("Operation not possible due to RF-kill");
        registry.add("Memory page has hardware error");

        // The last run mixes RPC messages with others. Some, such as "Too many processes", "Not
        // supported" and "Operation would block", were already added by earlier helpers and add
        // nothing, while the rest are new entries.
        registry.add("RPC struct is bad");
        registry.add("Inappropriate file type or format");
        registry.add("RPC bad procedure for program");
        registry.add("Authentication error");
        registry.add("Translator died");
        registry.add("RPC version wrong");
        registry.add("Too many processes");
        registry.add("Not supported");
        registry.add("RPC program version wrong");
        registry.add("Inappropriate operation for background process");
        registry.add("Operation would block");
        registry.add("Need authenticator");
        registry.add("RPC program not available");
    }

}
