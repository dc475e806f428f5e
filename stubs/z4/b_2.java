// Stand-in for the transport runtime's Clock (R8-renamed): a gives the time in milliseconds.
package z4;

public interface b_2 {
    long a();
}
