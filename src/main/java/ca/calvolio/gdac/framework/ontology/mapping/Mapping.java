/*
 * Single entry point for translating ontology resources to integer ids and back: classes and
 * properties go to an OntologyMapping, individuals to a KnowledgeBaseMapping, and each method
 * forwards to the matching one. Ids must be registered with the map methods before lookups, since
 * an unregistered resource or id yields null. Classes, properties and individuals use separate
 * maps, so one id may name one of each.
 */
package ca.calvolio.gdac.framework.ontology.mapping;

import ca.calvolio.gdac.framework.jenawrapper.JenaWrapper;

import com.hp.hpl.jena.ontology.Individual;
import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.ontology.OntResource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class Mapping {

	private KnowledgeBaseMapping kbMapping;

	private OntologyMapping ontologyMapping;

	public Mapping() {

		this.ontologyMapping = new OntologyMapping();
		this.kbMapping = new KnowledgeBaseMapping();
	}
	
	public OntResource getClassById(Integer id) {
		return ontologyMapping.getClassById(id);
	}

	public Integer getIdbyClass(OntClass ontClass) {
		return ontologyMapping.getIdbyClass(ontClass);
	}
	
	public Integer getIdbyProperty(OntProperty ontProperty) {
		return ontologyMapping.getIdbyProperty(ontProperty);
	}	

	/**
	 * Keeps input order and duplicates; an unmapped class puts a null in its slot, so the result
	 * is the same size as the input.
	 */
	public ArrayList<Integer> getIdsByConcepts(ArrayList<OntClass> classes) {
		
		ArrayList<Integer> conceptIDs = new ArrayList<Integer>();
		
		for (OntClass concept : classes) {
			
			Integer conceptID = getIdbyClass(concept);
			conceptIDs.add(conceptID);
		}
		return conceptIDs;
	}

	/**
	 * Collects into a set, so properties sharing an id collapse to one entry and all unmapped ones
	 * together add at most one null.
	 */
	public Set<Integer> getIdsByProperties(Set<OntResource> properties) {
		
		Set<Integer> propertiesIDs = new HashSet<Integer>(); 

		for (OntResource propertyRes : properties) {
			
			OntProperty property = JenaWrapper.asProperty(propertyRes);
			Integer propertyID = getIdbyProperty(property);
			propertiesIDs.add(propertyID);
		}
		return propertiesIDs;
	}	

	public  Integer getIdbyIndividual(Individual individual) {
		return kbMapping.getIdbyIndividual(individual);
	}

	public OntResource getPropertyById(Integer id) {
		return ontologyMapping.getPropertyById(id);
	}

	public void mapClassAndId(OntResource ontClass, Integer id) {
		ontologyMapping.mapClassAndId(ontClass, id);
	}

	public void mapIndividualAndId(OntResource individual, Integer id) {
		kbMapping.mapIndividualAndId(individual, id);
	}

	public void mapPropertyAndId(OntResource property, Integer id) {
		ontologyMapping.mapPropertyAndId(property, id);
	}
}
