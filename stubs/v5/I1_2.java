// Stand-in for Firebase measurement (the app info): called members only.
package v5;

public class I1_2 {
}
