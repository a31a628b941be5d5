package unnamed;

/**
 * Base of the parts that a host hands to its screens
 */
public abstract class Component {
}
