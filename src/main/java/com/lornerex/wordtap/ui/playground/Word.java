package com.lornerex.wordtap.ui.playground;

import java.util.ArrayList;
import java.util.List;

/**
 * A word of the game, made from its text, with one letter per character.
 */
public class Word {

    private final List<Character> letters = new ArrayList<>();

    public Word(String text) {
        for (char letter : text.toCharArray()) {
            letters.add(letter);
        }
    }

    public List<Character> getLetters() {
        return letters;
    }
}
