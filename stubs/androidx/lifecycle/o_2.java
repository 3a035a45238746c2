// Stand-in for AndroidX Lifecycle (an obfuscated lifecycle owner type, androidx.lifecycle.o): called members only.
package androidx.lifecycle;

public class o_2 {
}
