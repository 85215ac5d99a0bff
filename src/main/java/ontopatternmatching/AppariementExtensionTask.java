package ontopatternmatching;

/**
 * A task that extends a motif's matching.
 */
public abstract class AppariementExtensionTask {
}
