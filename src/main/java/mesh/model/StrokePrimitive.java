package mesh.model;

/**
 * Adds nothing to Primitive; only the type marks a stroke primitive.
 */
public class StrokePrimitive extends Primitive
{
}
