// Stand-in for the ad service, which is not rebuilt here: nothing is called on it.
package z2;

public class b_2 {
}
