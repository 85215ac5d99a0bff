package ca.calvolio.gdac.framework.matcher;

import ca.calvolio.gdac.framework.sequence.pattern.Pattern;
import ca.calvolio.gdac.framework.sequence.usersequence.UserSequence;

import quasabex2.OntoRepresentation;

/**
 * Holds what every matcher compares: a pattern, a user sequence and the ontology.
 */
public abstract class BaseMatcher
{
    /**
     * These fields are protected so subclasses read them directly. ConceptMatcher.reset replaces
     * input so one matcher can search several sequences.
     */
    protected Pattern pattern;
    protected UserSequence input;
    protected OntoRepresentation hierarchyRepresentation;

    public BaseMatcher(Pattern pattern, UserSequence input, OntoRepresentation hierarchyRepresentation)
    {
        this.pattern = pattern;
        this.input = input;
        this.hierarchyRepresentation = hierarchyRepresentation;
    }
}
