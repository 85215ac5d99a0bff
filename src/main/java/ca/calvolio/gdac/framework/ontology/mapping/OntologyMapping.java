/*
 * Holds two independent two-way maps, one for ontology classes and one for properties, each kept
 * in step by the base class helper. Because the maps are separate, the same id may name both a
 * class and a property without clashing.
 */
package ca.calvolio.gdac.framework.ontology.mapping;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.ontology.OntResource;

import java.util.HashMap;
import java.util.Map;

class OntologyMapping extends BaseMapping {

	private Map<Integer, OntResource> classesByIDs;		
	private Map<OntResource, Integer> idsByClasses;

	private Map<Integer, OntResource> propertiesByIDs;		
	private Map<OntResource, Integer> idsByProperties;
	
	public OntologyMapping() {
		this.classesByIDs = new HashMap<Integer, OntResource>();
		this.idsByClasses = new HashMap<OntResource, Integer>();
		this.propertiesByIDs = new HashMap<Integer, OntResource>();		
		this.idsByProperties = new HashMap<OntResource, Integer>();
	}
	
	/**
	 * Lookups in either direction return null for anything not registered.
	 */
	public OntResource getClassById(Integer id) {
		return classesByIDs.get(id);
	}

	public Integer getIdbyClass(OntClass ontClass) {
		return idsByClasses.get(ontClass);
	}

	public  Integer getIdbyProperty(OntProperty ontProperty) {
		return idsByProperties.get(ontProperty);
	}

	public OntResource getPropertyById(Integer id) {
		return propertiesByIDs.get(id);
	}

	/**
	 * Takes any OntResource, while getIdbyClass takes an OntClass; a later lookup depends on the
	 * stored key's equals and hashCode.
	 */
	public void mapClassAndId(OntResource ontClass, Integer id) {
		mapResourceAndID(idsByClasses, classesByIDs, ontClass, id);
	}

	public void mapPropertyAndId(OntResource property, Integer id) {
		mapResourceAndID(idsByProperties, propertiesByIDs, property, id);
	}
}
