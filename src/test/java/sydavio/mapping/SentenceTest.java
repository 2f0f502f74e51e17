/*
 * Builds the sentence "type = gene or (name = B and type = protein)" and checks evaluate against
 * small property containers, then checks the toString form. The inner composite is evaluated as
 * one operand of the "or".
 */
package sydavio.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import diva.util.BasicPropertyContainer;

import org.junit.Test;

/**
 * The rules mappings and rank/cluster jobs select nodes and edges by: nested "and" / "or"
 * sentences over property values.
 */
public class SentenceTest {

    private static BasicPropertyContainer element(String name, String type) {
        BasicPropertyContainer c = new BasicPropertyContainer();
        c.setProperty("name", name);
        c.setProperty("type", type);
        return c;
    }

    @Test
    public void nestedAndOrSentence() {
        Sentence s = new CompositeSentence(
            new AtomicSentence("type", "gene"), OrConnective.getInstance(),
            new CompositeSentence(new AtomicSentence("name", "B"), AndConnective.getInstance(),
                                  new AtomicSentence("type", "protein")));

        // Element A matches through the left operand alone.
        assertTrue(s.evaluate(element("A", "gene")));
        assertTrue(s.evaluate(element("B", "protein")));
        // C fails on both sides: its type is not gene, and the inner "and" fails on name.
        assertFalse(s.evaluate(element("C", "protein")));
        // B with type rna fails both sides: the inner "and" needs type = protein.
        assertFalse(s.evaluate(element("B", "rna")));
        // Atomic sentences print in parentheses and composite sentences in brackets.
        assertEquals("[(type = gene) or [(name = B) and (type = protein)]]", s.toString());
    }
}
