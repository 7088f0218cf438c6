package org.belnolix.SpaceSTG3.ObjectsMy;

/**
 * Every counter is kept as null while it is zero, and each getter turns null back into 0, so
 * callers always see plain ints.
 */
@SuppressWarnings("unused")
public class Statystyka {
    
    /**
     * budGracz through obrKomp are paired player/computer counters. clearAll resets all seven
     * fields together.
     */
    private Integer budGracz;
    private Integer budKomp;
    private Integer statGracz;
    private Integer statKomp;
    private Integer obrGracz;
    private Integer obrKomp;
    private Integer czas;    
    
    public Statystyka() {
    }
    
    /**
     * @return wynik żądanej statystyki
     */
    public int getBudGracz() {
        if (budGracz == null) {
            return 0;
        }
        return budGracz;
    }

    /**
     * Zero is stored as null, so a counter set to 0 reads back as 0 from its getter. The argument
     * must not be null, because comparing it with 0 unboxes it.
     */
    private void setBudGracz(Integer budGracz) {
        if (budGracz == 0) {
            this.budGracz = null;
        } else {
            this.budGracz = budGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getBudKomp() {
        if (budKomp == null) {
            return 0;
        }
        return budKomp;
    }

    private void setBudKomp(Integer budKomp) {
        if (budKomp == 0) {
            this.budKomp = null;
        } else {
            this.budKomp = budKomp;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getStatGracz() {
        if (statGracz == null) {
            return 0;
        }
        return statGracz;
    }

    private void setStatGracz(Integer statGracz) {
        if (statGracz == 0) {
            this.statGracz = null;
        } else {
            this.statGracz = statGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getStatKomp() {
        if (statKomp == null) {
            return 0;
        }
        return statKomp;
    }

    private void setStatKomp(Integer statKomp) {
        if (statKomp == 0) {
            this.statKomp = null;
        } else {
            this.statKomp = statKomp;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getObrGracz() {
        if (obrGracz == null) {
            return 0;
        }
        return obrGracz;
    }

    private void setObrGracz(Integer obrGracz) {
        if (obrGracz == 0) {
            this.obrGracz = null;
        } else {
            this.obrGracz = obrGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getObrKomp() {
        if (obrKomp == null) {
            return 0;
        }
        return obrKomp;
    }

    private void setObrKomp(Integer obrKomp) {
        if (obrKomp == 0) {
            this.obrKomp = null;
        } else {
            this.obrKomp = obrKomp;
        }
    }

    /**
     * @return zwraca zadany czas
     */
    public int getCzasStatystyka() {
        if (czas == null) {
            return 0;
        }
        return czas;
    }
    
    /**
     * This is the only public plain setter here. The other counters change only through the
     * Increase methods or the array load.
     */
    public void setCzasStatystyka(Integer czas) {
        if (czas == 0) {
            this.czas = null;
        } else {
            this.czas = czas;
        }
    }    
    
    /**
     * Funkcja do zaktualizowania Statystyka typu Budżet Gracza
     * @param budzet wartość dodawana do statystyki
     */
    public void setBudGraczIncrease(Integer budzet){
        if(budGracz == null){
            if (budzet == 0) {
                this.budGracz = null;
            } else {
                this.budGracz = budzet;
            }
            return;
        }
        // The sum is done in int and then boxed back into the field. The argument must not be
        // null.
        int obramowka = budGracz;
        obramowka += budzet;
        budGracz = obramowka;
    }

    /**
     * Funkcja do zaktualizowania Statystyka typu Budżet PC-ta
     * @param budzet wartość dodawana do statystyki
     */
    public void setBudKompIncrease(Integer budzet){
        if(budKomp == null){
            if (budzet == 0) {
                this.budKomp = null;
            } else {
                this.budKomp = budzet;
            }
            return;
        }
        int obramowka = budKomp;
        obramowka += budzet;
        budKomp = obramowka;
    }

    /**
     * Funkcja do zaktualizowania Statystyka typu Zniszczenia Gracza
     * @param zniszczenia wartość dodawana do statystyki
     */
    public void setStatGraczIncrease(Integer zniszczenia){
        if(statGracz == null){
            if (zniszczenia == 0) {
                this.statGracz = null;
            } else {
                this.statGracz = zniszczenia;
            }
            return;
        }
        int obramowka = statGracz;
        obramowka += zniszczenia;
        statGracz = obramowka;
    }

    /**
     * Funkcja do zaktualizowania Statystyka typu Zniszczenia PC-ta
     * @param zniszczenia wartość dodawana do statystyki
     */
    public void setStatKompIncrease(Integer zniszczenia){
        if(statKomp == null){
            if (zniszczenia == 0) {
                this.statKomp = null;
            } else {
                this.statKomp = zniszczenia;
            }
            return;
        }
        int obramowka = statKomp;
        obramowka += zniszczenia;
        statKomp = obramowka;
    }
    
    /**
     * Funkcja do zaktualizowania Statystyka typu Obrona Gracza
     * @param obrona wartość dodawana do statystyki
     */
    public void setObrGraczIncrease(Integer obrona){
        if(obrGracz == null){
            if (obrona == 0) {
                this.obrGracz = null;
            } else {
                this.obrGracz = obrona;
            }
            return;
        }
        int obramowka = obrGracz;
        obramowka += obrona;
        obrGracz = obramowka;
    }

    /**
     * Funkcja do zaktualizowania Statystyka typu Obrona PC-ta
     * @param obrona wartość dodawana do statystyki
     */
    public void setObrKompIncrease(Integer obrona){
        if(obrKomp == null){
            if (obrona == 0) {
                this.obrKomp = null;
            } else {
                this.obrKomp = obrona;
            }
            return;
        }
        int obramowka = obrKomp;
        obramowka += obrona;
        obrKomp = obramowka;
    }
    
    /**
     * Funkcja do wyczyszczenia wszystkich statystyk 
     */
    public void clearAll() {
        budGracz = null;
        budKomp = null;
        statGracz = null;
        statKomp = null;
        obrGracz = null;
        obrKomp = null;
        czas = null;
    }
    
    /**
     * Funkcja do wpisania wszystkich statystyk wedle kolejności 
     * @param tab tablica wartości statystyk
     */
    public void ustawStatystykiZTablicyLegacy(int[] tab){
        setBudGracz(tab[0]);
        setBudKomp(tab[1]);
        setStatGracz(tab[2]);
        setStatKomp(tab[3]);
        setObrGracz(tab[4]);
        setObrKomp(tab[5]);
        setCzasStatystyka(tab[6]);
    }
}
