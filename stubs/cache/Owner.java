package cache;

/**
 * Stand-in for the memory cache's removal listener: what a kind-0 ResourceLruCache keeps in owner
 * and hands the resources it evicts to (the engine is one).
 */
public interface Owner {
}
