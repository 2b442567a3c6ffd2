/*
 * Plain data holder for one row of the values table. It has two integer positions and text fields,
 * and even the value and the price are kept as strings, so no parsing or validation happens here.
 * The constructor fills nine fields. The image link, the link and the price are not constructor
 * parameters and stay null until their setters are called. Getters and setters read and write the
 * fields directly, with no checks.
 */
package com.example.kevin.work;

public class tabela_podatkov {

    private int pozicija;
    private int pozicija_prikaza;


    private String naprava_podatek;
    private String tip;
    private String dodatno;
    private String material;
    /**
     * Holds the row's value as raw text; unlike the other fields its name starts with a capital
     * letter, but its accessors are getVrednost and setVrednost.
     */
    private String Vrednost;
    private String enota;
    private String opis;
    private String link_slike;
    private String link;
    private String cena;

    public int getPozicija() {
        return pozicija;
    }

    public void setPozicija(int pozicija) {
        this.pozicija = pozicija;
    }

    public int getPozicija_prikaza() {
        return pozicija_prikaza;
    }

    public void setPozicija_prikaza(int pozicija_prikaza) {
        this.pozicija_prikaza = pozicija_prikaza;
    }

    public String getNaprava_podatek() {
        return naprava_podatek;
    }

    public void setNaprava_podatek(String naprava_podatek) {
        this.naprava_podatek = naprava_podatek;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getDodatno() {
        return dodatno;
    }

    public void setDodatno(String dodatno) {
        this.dodatno = dodatno;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getVrednost() {
        return Vrednost;
    }

    public void setVrednost(String vrednost) {
        Vrednost = vrednost;
    }

    public String getEnota() {
        return enota;
    }

    public void setEnota(String enota) {
        this.enota = enota;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    /**
     * Argument order matters because seven consecutive parameters are strings, so swapping two of
     * them would still compile.
     */
    public tabela_podatkov(int pozicija, int pozicija_prikaza,  String naprava_podatek, String tip, String dodatno, String material, String vrednost, String enota, String opis) {

        this.pozicija = pozicija;
        this.pozicija_prikaza = pozicija_prikaza;
        this.naprava_podatek = naprava_podatek;
        this.tip = tip;
        this.dodatno = dodatno;
        this.material = material;
        this.Vrednost = vrednost;
        this.enota = enota;
        this.opis = opis;

    }

    /**
     * Returns null unless setLink_slike has been called, since the constructor does not set this
     * field; getLink and getCena behave the same way.
     */
    public String getLink_slike() {
        return link_slike;
    }

    public void setLink_slike(String link_slike) {
        this.link_slike = link_slike;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCena() {
        return cena;
    }

    public void setCena(String cena) {
        this.cena = cena;
    }
}
