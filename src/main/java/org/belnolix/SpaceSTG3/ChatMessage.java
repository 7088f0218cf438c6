package org.belnolix.SpaceSTG3;

/**
 * One line of the multiplayer chat: who sent it, the text, and whether the local player sent it
 * (true) or it came from the opponent (false).
 */
public class ChatMessage {
    private final String sender;
    private final String text;
    private final boolean mine;

    /**
     * No argument is checked, so a null sender or text is stored as given and returned by the
     * getters.
     */
    public ChatMessage(String sender, String text, boolean mine) {
        this.sender = sender;
        this.text = text;
        this.mine = mine;
    }

    public String getSender() {
        return sender;
    }

    public String getText() {
        return text;
    }

    public boolean isMine() {
        return mine;
    }
}
