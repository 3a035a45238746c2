// Stand-in for Firebase measurement (an upload dependency): called members only.
package v5;

public class b0_2 {
}
