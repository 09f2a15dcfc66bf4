package com.db.howtodrawclashofclans.data;

/**
 * Holds eight values that are set once in the constructor and never changed afterwards. Fields
 * that look numeric, such as length, players, golds and cards, are kept as text and are never
 * parsed or checked here.
 */
public class Tournament {

    private String title;
    private String length;
    private String players;
    private String status;
    private String golds;
    private String cards;
    /**
     * Stored and returned exactly as given, with no masking.
     */
    private String password;
    private String description;

    /**
     * Constructor
     *
     * @param title       Title
     * @param length      Length
     * @param players     Players
     * @param status      Status
     * @param golds       Golds
     * @param cards       Cards
     * @param password    Password
     * @param description Description
     */
    public Tournament(String title, String length, String players, String status, String golds, String cards, String password, String description) {
        // There are no null checks, so any argument may be null and its getter returns that null
        // unchanged.
        this.title = title;
        this.length = length;
        this.players = players;
        this.status = status;
        this.golds = golds;
        this.cards = cards;
        this.password = password;
        this.description = description;
    }

    /**
     * Get title
     *
     * @return
     */
    public String getTitle() {
        return title;
    }

    /**
     * Get length
     *
     * @return
     */
    public String getLength() {
        return length;
    }

    /**
     * Get players
     *
     * @return
     */
    public String getPlayers() {
        return players;
    }

    /**
     * Get status
     *
     * @return
     */
    public String getStatus() {
        return status;
    }

    /**
     * Get golds
     *
     * @return
     */
    public String getGolds() {
        return golds;
    }

    /**
     * Get cards
     *
     * @return
     */
    public String getCards() {
        return cards;
    }

    /**
     * Get password
     *
     * @return
     */
    public String getPassword() {
        return password;
    }

    /**
     * Get description
     *
     * @return
     */
    public String getDescription() {
        return description;
    }
}
