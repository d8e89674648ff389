// Stand-in for brigadier's CommandDispatcher: registers command trees and runs a command line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
    private CommandSyntaxException argumentError;

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    public LiteralArgumentBuilder<S> getRoot() { return root; }

    /** Runs the line; an unknown, forbidden or incomplete command throws. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        argumentError = null;
        Command<S> command = find(root, new StringReader(input), source, args);
        if (command == null) {
            throw argumentError != null ? argumentError : new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return command.run(new CommandContext<>(source, args));
    }

    /**
     * Tries children in order and takes the first path that uses up the whole line; brigadier
     * parses every matching branch and keeps the best one.
     */
    private Command<S> find(ArgumentBuilder<S, ?> node, StringReader reader, S source, Map<String, Object> args) {
        int start = reader.getCursor();
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (!child.getRequirement().test(source)) continue;
            reader.setCursor(start);
            Object value;
            try {
                value = child.parse(reader);
            } catch (CommandSyntaxException e) {
                argumentError = e;
                continue;
            }
            if (value == null || (reader.canRead() && reader.peek() != ' ')) continue;
            boolean isArgument = child instanceof RequiredArgumentBuilder;
            if (isArgument) args.put(child.getName(), value);
            if (!reader.canRead()) {
                if (child.getCommand() != null) return child.getCommand();
            } else {
                reader.skip();
                Command<S> found = find(child, reader, source, args);
                if (found != null) return found;
            }
            if (isArgument) args.remove(child.getName());
        }
        return null;
    }
}
