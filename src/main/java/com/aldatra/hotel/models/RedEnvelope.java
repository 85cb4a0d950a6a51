/*
 * Red-envelope campaign text: status, titles and line content for receiving and sharing, plus
 * image and envelope URLs.
 */
package com.aldatra.hotel.models;

public class RedEnvelope {
    public String status;
    public String getRedEnvelopesTitle;
    public String getFirstLineContent;
    public String getSecondLineContent;
    public String shareRedEnvelopesTitle;
    public String shareRedEnvelopesContent;
    public String imageUrl;
    public String redEnvenlopeUrl;

    /**
     * Every field is a string wrapped in single quotes, so an unset one prints as 'null'.
     */
    @Override
    public String toString() {
        return "RedEnvelope{" +
                "status='" + status + '\'' +
                ", getRedEnvelopesTitle='" + getRedEnvelopesTitle + '\'' +
                ", getFirstLineContent='" + getFirstLineContent + '\'' +
                ", getSecondLineContent='" + getSecondLineContent + '\'' +
                ", shareRedEnvelopesTitle='" + shareRedEnvelopesTitle + '\'' +
                ", shareRedEnvelopesContent='" + shareRedEnvelopesContent + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", redEnvenlopeUrl='" + redEnvenlopeUrl + '\'' +
                '}';
    }
}
