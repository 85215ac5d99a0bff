/*
 * Stores a set of ontology resources under a pair of individuals, subject first and object second.
 * Both accessors wrap the two individuals in a new Pair and pass it to the map.
 */
package ca.calvolio.gdac.framework.typedef;

import com.hp.hpl.jena.ontology.Individual;
import com.hp.hpl.jena.ontology.OntResource;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PropertiesByIndividuals
{
      private static final long serialVersionUID = 2015907843182717597L;
      
      public Map<Pair<Individual,Individual>, Set<OntResource>> resourcesByIndividuals;
      
      public PropertiesByIndividuals()
      {
            this.resourcesByIndividuals = new HashMap<Pair<Individual,Individual>, Set<OntResource>>();
      }
      
      /**
       * Returns null when no set was stored for this pair.
       */
      public Set<OntResource> get(Individual subject, Individual object)
      {
            Pair<Individual,Individual> key = new Pair<Individual,Individual>(subject, object);
            
            return resourcesByIndividuals.get(key);
      }
      
      /**
       * Replaces any set stored for this pair and returns the previous one, or null.
       */
      public Set<OntResource> put(Individual subject, Individual object, Set<OntResource> properties)
      {
            Pair<Individual,Individual> key = new Pair<Individual,Individual>(subject, object);
            
            return resourcesByIndividuals.put(key, properties);
      }
}
