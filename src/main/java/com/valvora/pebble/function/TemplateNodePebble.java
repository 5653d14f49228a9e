/*
 * Node for the template block. It holds the body parsed between the start and end tags, and at
 * render time writes that body to the same writer with the same context, adding no output of its
 * own.
 */
package com.valvora.pebble.function;

import com.mitchellbosecke.pebble.error.PebbleException;
import com.mitchellbosecke.pebble.extension.NodeVisitor;
import com.mitchellbosecke.pebble.node.AbstractRenderableNode;
import com.mitchellbosecke.pebble.node.BodyNode;
import com.mitchellbosecke.pebble.template.EvaluationContext;
import com.mitchellbosecke.pebble.template.PebbleTemplateImpl;

import java.io.IOException;
import java.io.Writer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemplateNodePebble extends AbstractRenderableNode {

    private static final Logger log = LoggerFactory.getLogger(TemplateNodePebble.class);

    /**
     * Body parsed by TemplatePebble, fixed at construction.
     */
    private final BodyNode body;

    public TemplateNodePebble(int lineNumber, BodyNode body) {
        super(lineNumber);
        // The line number passed to the superclass is the opening tag's line.
        this.body = body;
    }

    @Override
    public void render(PebbleTemplateImpl self, Writer writer, EvaluationContext context) throws PebbleException, IOException {
        // 하부 노드 렌더링
        body.render(self, writer, context);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        // Only this node is handed to the visitor; the body is not passed on here.
        visitor.visit(this);
    }
}
