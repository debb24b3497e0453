// Stand-in for the response callbacks that the app's HTTP library ships under shrunk names.
package v2;

public class p_2 {
    public interface b_2 {
        void b(Object response);
    }

    public interface a_2 {
        void c(t_2 error);
    }
}
