// Stand-in for brigadier's ArgumentBuilder: here the builder is also the command tree node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final Map<String, ArgumentBuilder<S, ?>> children = new LinkedHashMap<>();
    private Predicate<S> requirement = s -> true;
    private Command<S> command;

    protected abstract T getThis();

    public abstract String getName();

    /** Reads this node's word from the line: the parsed value, or null when the word does not fit. */
    public abstract Object parse(StringReader reader) throws CommandSyntaxException;

    /** Adds a child; a child with the name of an existing one is merged into it. */
    public T then(ArgumentBuilder<S, ?> child) {
        ArgumentBuilder<S, ?> old = children.get(child.getName());
        if (old == null) {
            children.put(child.getName(), child);
        } else {
            if (child.command != null) old.command = child.command;
            for (ArgumentBuilder<S, ?> c : child.children.values()) old.then(c);
        }
        return getThis();
    }

    public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }

    public T executes(Command<S> command) { this.command = command; return getThis(); }

    public Command<S> getCommand() { return command; }

    public Predicate<S> getRequirement() { return requirement; }

    public Collection<ArgumentBuilder<S, ?>> getArguments() { return children.values(); }
}
