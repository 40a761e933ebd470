/*
 * Adds nothing to Primitive, so it behaves exactly as the base class.
 */
package mesh.model;

public class FillPrimitive extends Primitive
{
}
