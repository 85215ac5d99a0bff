/*
 * Keeps a two-way map between ontology individuals and integer ids, written through the base class
 * helper so both directions are updated in one call.
 */
package ca.calvolio.gdac.framework.ontology.mapping;

import com.hp.hpl.jena.ontology.Individual;
import com.hp.hpl.jena.ontology.OntResource;

import java.util.HashMap;
import java.util.Map;

class KnowledgeBaseMapping extends BaseMapping {

	private Map<Integer, OntResource> individualsByIDs;		
	private Map<OntResource, Integer> idsByIndividuals;
	
	public KnowledgeBaseMapping() {
		this.individualsByIDs = new HashMap<Integer, OntResource>();
		this.idsByIndividuals = new HashMap<OntResource, Integer>();
	}	
	
	public Integer getIdbyIndividual(Individual individual) {
		// Returns null for an individual that was never mapped, as HashMap.get does.
		return idsByIndividuals.get(individual);
	}

	public void mapIndividualAndId(OntResource individual, Integer id) {
		mapResourceAndID(idsByIndividuals, individualsByIDs, individual, id);
	}

}
