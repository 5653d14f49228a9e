/*
 * Parses the block {% template %} ... {% endTemplate %} into a TemplateNodePebble wrapping its
 * body. Pebble calls parse when a statement starts with the name from getTag. parse consumes the
 * opening tag, lets the parser read the body until the stopping condition sees the end tag name,
 * then consumes the closing tag.
 */
package com.valvora.pebble.function;

import com.mitchellbosecke.pebble.error.ParserException;
import com.mitchellbosecke.pebble.lexer.Token;
import com.mitchellbosecke.pebble.lexer.TokenStream;
import com.mitchellbosecke.pebble.node.BodyNode;
import com.mitchellbosecke.pebble.node.RenderableNode;
import com.mitchellbosecke.pebble.parser.Parser;
import com.mitchellbosecke.pebble.parser.StoppingCondition;
import com.mitchellbosecke.pebble.tokenParser.AbstractTokenParser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemplatePebble extends AbstractTokenParser {

    private static final Logger log = LoggerFactory.getLogger(TemplatePebble.class);

    private static final String START_TAG = "template";
    /**
     * Must match the closing tag name exactly as templates write it, since decideForEnd compares
     * the name token to this value.
     */
    private static final String END_TAG = "endTemplate";

    @Override
    public String getTag() {
        return START_TAG;
    }

    @Override
    public RenderableNode parse(Token token, Parser parser) throws ParserException {

        TokenStream stream = parser.getStream();

        // The opening tag's line, stored on the node.
        int lineNumber = token.getLineNumber();

        // {% template
        stream.next();
        // The opening tag takes no arguments, so the closing delimiter must follow the name, or
        // expect throws ParserException.
        stream.expect(Token.Type.EXECUTE_END);

        // parse a body until "decideForEnd" stops at the end tag
        BodyNode body = parser.subparse(decideForEnd);

        // {% endTemplate
        stream.next();
        // subparse stops at the endTemplate name token, which next skips, so the closing delimiter
        // must come straight after it.
        stream.expect(Token.Type.EXECUTE_END);

        return new TemplateNodePebble(lineNumber, body);
    }

    /**
     * Returns true only for a NAME token equal to endTemplate, which ends the body subparse.
     */
    private StoppingCondition decideForEnd = new StoppingCondition() {
        @Override
        public boolean evaluate(Token token) {
            return token.test(Token.Type.NAME, END_TAG);
        }
    };
}
