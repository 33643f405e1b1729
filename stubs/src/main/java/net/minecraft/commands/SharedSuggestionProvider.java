// Stand-in for Minecraft's net.minecraft.commands.SharedSuggestionProvider: only what the dorbeno mod calls.
package net.minecraft.commands;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

/** A command source as seen by suggestions: permissions, and the suggest helpers. */
public interface SharedSuggestionProvider {
    /** hasPermission */
    boolean m_6761_(int level);
    default boolean hasPermission(int level) { return m_6761_(level); }

    /** suggest: the words that start with what was typed so far (case-insensitive). */
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> words, SuggestionsBuilder b) {
        String typed = b.getRemaining().toLowerCase(Locale.ROOT);
        for (String w : words) if (w.toLowerCase(Locale.ROOT).startsWith(typed)) b.suggest(w);
        return b.buildFuture();
    }
    static CompletableFuture<Suggestions> m_82967_(String[] words, SuggestionsBuilder b) { return m_82970_(Arrays.asList(words), b); }
}
