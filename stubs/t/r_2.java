// Stand-in for AppLovin SDK (t.r_2): called members only.
package t;

public class r_2 {
}
