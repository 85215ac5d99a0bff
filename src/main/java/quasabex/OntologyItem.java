package quasabex;

/**
 * define the objects than can be represents in the ontology.
 * 
 */
public abstract class OntologyItem {

}
