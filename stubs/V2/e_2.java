// Stand-in for Firebase measurement (install info handed to the upload controller): called members only.
package V2;

public class e_2 {
}
