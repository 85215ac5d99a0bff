package ca.calvolio.gdac.framework.matcher;

import ca.calvolio.gdac.framework.sequence.pattern.Pattern;
import ca.calvolio.gdac.framework.sequence.usersequence.UserSequence;
import ca.calvolio.gdac.framework.typedef.Pair;

import java.util.ArrayList;
import java.util.Map;

import quasabex2.OntoRepresentation;

/**
 * Checks the properties of a pattern against the user sequence at the positions of a concept match.
 */
public class PropertyMatcher extends BaseMatcher
{
    /**
     * Kept by reference, not copied. When built by ConceptMatcher.propertyMatcher(), it follows
     * that matcher's later finds.
     */
    private ArrayList<Integer> match;

    public PropertyMatcher(Pattern pattern, UserSequence input, OntoRepresentation hierarchyRepresentation,
                           ArrayList<Integer> match)
    {
        super(pattern, input, hierarchyRepresentation);
        this.match = match;
    }

    /**
     * True when every property of the pattern between positions (i, j) is equal to or an ancestor
     * of a property the sequence holds between the positions matched to i and j.
     */
    public boolean find()
    {
        // Pattern positions are mapped through match to sequence positions. A pattern without
        // properties always passes.
        for (Map.Entry<Pair<Integer, Integer>, ArrayList<Integer>> link : pattern.getProperties().entrySet()) {
            ArrayList<Integer> sequenceProperties = input.getPropertiesByConceptPositions(
                    match.get(link.getKey().getFirst()), match.get(link.getKey().getSecond()));
            for (Integer property : link.getValue()) {
                boolean found = false;
                for (Integer sequenceProperty : sequenceProperties)
                    found = found || hierarchyRepresentation.isPropertyEqualOrDescendant(property, sequenceProperty);
                if (!found)
                    return false;
            }
        }
        return true;
    }
}
