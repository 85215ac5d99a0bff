/*
 * An ontology item that pairs a name with the Concept it belongs to.
 */
package quasabex;

public class Instance extends OntologyItem {
	
	public Concept concept;
	public String name;

}
