// Stand-in for the transport runtime's SynchronizationGuard.CriticalSection (R8-renamed): j runs inside the guard.
package y4;

public interface b_2 {
    Object j();
}
