// Stand-in for Firebase measurement (the service connection): called members only.
package v5;

public class c1_2 {
    public d1 c;
}
