/*
 * Combines concept matching with property matching. find() advances the ConceptMatcher built from
 * the pattern and, for each concept match, asks it for a PropertyMatcher; it accepts the first
 * concept match whose property matcher succeeds. group() returns the sequence positions of the
 * accepted match. reset() points both the concept matcher and this matcher at a new input.
 */
package ca.calvolio.gdac.framework.matcher;

import ca.calvolio.gdac.framework.sequence.pattern.Pattern;
import ca.calvolio.gdac.framework.sequence.usersequence.UserSequence;

import java.util.ArrayList;

import quasabex2.OntoRepresentation;

public class Matcher extends BaseMatcher
{
    private ConceptMatcher conceptMatcher;
    private ArrayList<Integer> match;

    public static boolean debug = false; // Debug mode

    public Matcher(Pattern pattern, UserSequence input,
    									OntoRepresentation hierarchyRepresentation)
    {
        // Pattern
        super(pattern, input, hierarchyRepresentation);
        conceptMatcher = pattern.conceptMatcher(input, hierarchyRepresentation);

        match = new ArrayList<>();

    }

    public void reset(UserSequence input)
    {
        match.clear();

        conceptMatcher.reset(input);
        this.input = input;
    }

    public boolean find()
    {
    	// Check for a concept and properties matching
    	while(conceptMatcher.find()) {
    		
            PropertyMatcher propertyMatcher = conceptMatcher.propertyMatcher();

            if(propertyMatcher.find()) {
                match = conceptMatcher.group();
                if(debug) {
                    for (Integer i : match) {
                        System.out.println("match:[" + i + "]");
                    }
                }

                return true;
            }
    	}

		return false;
    }

    public ArrayList<Integer> group()
    {
        return match;
    }
}
