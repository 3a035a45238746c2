// Stand-in for Firebase measurement (a service connection task): called members only.
package v5;

public class b1_2 {
    public Object c;
}
