package graphics;

/**
 * The extent of a camera's view; the projector keeps its own bounds and builds one of these only.
 */
public class Extent {
}
