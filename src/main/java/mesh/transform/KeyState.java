package mesh.transform;

/**
 * The state a KeyedLayer keeps for one key, handed to each element that carries that key.
 */
public class KeyState
{
}
