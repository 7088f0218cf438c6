/*
 * Holds twenty-four integer counters, each read and written by a numeric index, with null standing
 * for zero in every field. Each private setter turns a zero argument into null and each getter
 * turns null back into 0, so callers only ever see plain ints, and a counter set to 0 reads the
 * same as one never touched. The public index methods map 0 to 7 onto the Gracz fields, 8 to 15
 * onto the Comp fields and 16 to 23 onto obrona1 to obrona8, and send reads, absolute writes and
 * increments through the matching getter and setter. Three sum methods each add up one block of
 * eight, and clearAll resets every counter at once. No call order is required, because a fresh
 * instance already reads 0 everywhere.
 */
package org.belnolix.SpaceSTG3.ObjectsMy;

@SuppressWarnings("unused")
public class StatystykaManual {
    
    /**
     * Gracz block, reached through indices 0 to 7 in this order (transporter 0 up to mothership 7)
     * and totalled by getSumaZniszczGracz; null here means a count of zero.
     */
    private Integer transporterGracz;
    private Integer kolonizatorGracz;
    private Integer lekkiGracz;
    private Integer warriorGracz;
    private Integer rocketerGracz;
    private Integer warshipGracz;
    private Integer protectorGracz;
    private Integer mothershipGracz;
    /**
     * Comp block, reached through indices 8 to 15 in the same ship order as the Gracz block
     * (transporter 8 up to mothership 15) and totalled by getSumaZniszczKomp.
     */
    private Integer transporterComp;
    private Integer kolonizatorComp;
    private Integer lekkiComp;
    private Integer warriorComp;
    private Integer rocketerComp;
    private Integer warshipComp;
    private Integer protectorComp;
    private Integer mothershipComp;
    /**
     * Obrona block, reached through indices 16 to 23 (obrona1 is 16, obrona8 is 23) and totalled
     * by getSumaZniszczObrona.
     */
    private Integer obrona1;
    private Integer obrona2;
    private Integer obrona3;
    private Integer obrona4;
    private Integer obrona5;
    private Integer obrona6;
    private Integer obrona7;
    private Integer obrona8;
    
    /**
     * Nothing is initialised, so all twenty-four fields start as null and every read returns 0
     * until a setter or an increment stores a non-zero value.
     */
    public StatystykaManual() {
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getTransporterGracz() {
        // Every getter in this class follows the same rule of returning 0 for a null field, which
        // lets the sums and the increment method do arithmetic without null checks.
        if (transporterGracz == null) {
            return 0;
        }
        return transporterGracz;
    }

    private void setTransporterGracz(Integer transportGracz) {
        // The argument is unboxed for the comparison, so a null argument would throw
        // NullPointerException; this cannot happen from the shown callers, which all pass an int
        // that is autoboxed. A result of 0 is stored as null, keeping zero in one form only.
        if (transportGracz == 0) {
            this.transporterGracz = null;
        } else {
            this.transporterGracz = transportGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getKolonizatorGracz() {
        if (kolonizatorGracz == null) {
            return 0;
        }
        return kolonizatorGracz;
    }

    private void setKolonizatorGracz(Integer kolonGracz) {
        if (kolonGracz == 0) {
            this.kolonizatorGracz = null;
        } else {
            this.kolonizatorGracz = kolonGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getLekkiGracz() {
        if (lekkiGracz == null) {
            return 0;
        }
        return lekkiGracz;
    }

    private void setLekkiGracz(Integer statGracz) {
        if (statGracz == 0) {
            this.lekkiGracz = null;
        } else {
            this.lekkiGracz = statGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getWarriorGracz() {
        if (warriorGracz == null) {
            return 0;
        }
        return warriorGracz;
    }

    private void setWarriorGracz(Integer statGracz) {
        if (statGracz == 0) {
            this.warriorGracz = null;
        } else {
            this.warriorGracz = statGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getRocketerGracz() {
        if (rocketerGracz == null) {
            return 0;
        }
        return rocketerGracz;
    }

    private void setRocketerGracz(Integer statGracz) {
        if (statGracz == 0) {
            this.rocketerGracz = null;
        } else {
            this.rocketerGracz = statGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getWarshipGracz() {
        if (warshipGracz == null) {
            return 0;
        }
        return warshipGracz;
    }

    private void setWarshipGracz(Integer statGracz) {
        if (statGracz == 0) {
            this.warshipGracz = null;
        } else {
            this.warshipGracz = statGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getProtectorGracz() {
        if (protectorGracz == null) {
            return 0;
        }
        return protectorGracz;
    }

    private void setProtectorGracz(Integer statGracz) {
        if (statGracz == 0) {
            this.protectorGracz = null;
        } else {
            this.protectorGracz = statGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getMothershipGracz() {
        if (mothershipGracz == null) {
            return 0;
        }
        return mothershipGracz;
    }

    private void setMothershipGracz(Integer statGracz) {
        if (statGracz == 0) {
            this.mothershipGracz = null;
        } else {
            this.mothershipGracz = statGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getTransporterComp() {
        if (transporterComp == null) {
            return 0;
        }
        return transporterComp;
    }

    /**
     * The parameter keeps the Gracz name but the value goes into transporterComp, which is what
     * index 8 reads and writes.
     */
    private void setTransporterComp(Integer transportGracz) {
        if (transportGracz == 0) {
            this.transporterComp = null;
        } else {
            this.transporterComp = transportGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getKolonizatorComp() {
        if (kolonizatorComp == null) {
            return 0;
        }
        return kolonizatorComp;
    }

    /**
     * Writes kolonizatorComp (index 9) even though the parameter is named transportGracz; the
     * zero-to-null rule is the same as in the other setters.
     */
    private void setKolonizatorComp(Integer transportGracz) {
        if (transportGracz == 0) {
            this.kolonizatorComp = null;
        } else {
            this.kolonizatorComp = transportGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getLekkiComp() {
        if (lekkiComp == null) {
            return 0;
        }
        return lekkiComp;
    }

    private void setLekkiComp(Integer statGracz) {
        if (statGracz == 0) {
            this.lekkiComp = null;
        } else {
            this.lekkiComp = statGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getWarriorComp() {
        if (warriorComp == null) {
            return 0;
        }
        return warriorComp;
    }

    private void setWarriorComp(Integer statGracz) {
        if (statGracz == 0) {
            this.warriorComp = null;
        } else {
            this.warriorComp = statGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getRocketerComp() {
        if (rocketerComp == null) {
            return 0;
        }
        return rocketerComp;
    }

    private void setRocketerComp(Integer statGracz) {
        if (statGracz == 0) {
            this.rocketerComp = null;
        } else {
            this.rocketerComp = statGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getWarshipComp() {
        if (warshipComp == null) {
            return 0;
        }
        return warshipComp;
    }

    private void setWarshipComp(Integer statGracz) {
        if (statGracz == 0) {
            this.warshipComp = null;
        } else {
            this.warshipComp = statGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getProtectorComp() {
        if (protectorComp == null) {
            return 0;
        }
        return protectorComp;
    }

    private void setProtectorComp(Integer statGracz) {
        if (statGracz == 0) {
            this.protectorComp = null;
        } else {
            this.protectorComp = statGracz;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getMothershipComp() {
        if (mothershipComp == null) {
            return 0;
        }
        return mothershipComp;
    }

    private void setMothershipComp(Integer statGracz) {
        if (statGracz == 0) {
            this.mothershipComp = null;
        } else {
            this.mothershipComp = statGracz;
        }
    }
    
    /**
     * @return wynik żądanej statystyki
     */
    public int getObrona1() {
        if (obrona1 == null) {
            return 0;
        }
        return obrona1;
    }

    private void setObrona1(Integer obrona) {
        if (obrona == 0) {
            this.obrona1 = null;
        } else {
            this.obrona1 = obrona;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getObrona2() {
        if (obrona2 == null) {
            return 0;
        }
        return obrona2;
    }

    private void setObrona2(Integer obrona) {
        if (obrona == 0) {
            this.obrona2 = null;
        } else {
            this.obrona2 = obrona;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getObrona3() {
        if (obrona3 == null) {
            return 0;
        }
        return obrona3;
    }

    private void setObrona3(Integer obrona) {
        if (obrona == 0) {
            this.obrona3 = null;
        } else {
            this.obrona3 = obrona;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getObrona4() {
        if (obrona4 == null) {
            return 0;
        }
        return obrona4;
    }

    private void setObrona4(Integer obrona) {
        if (obrona == 0) {
            this.obrona4 = null;
        } else {
            this.obrona4 = obrona;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getObrona5() {
        if (obrona5 == null) {
            return 0;
        }
        return obrona5;
    }

    private void setObrona5(Integer obrona) {
        if (obrona == 0) {
            this.obrona5 = null;
        } else {
            this.obrona5 = obrona;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    public int getObrona6() {
        if (obrona6 == null) {
            return 0;
        }
        return obrona6;
    }

    private void setObrona6(Integer obrona) {
        if (obrona == 0) {
            this.obrona6 = null;
        } else {
            this.obrona6 = obrona;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    private int getObrona7() {
        // Private, unlike obrona1 to obrona6, yet its value still leaves the class through index
        // 22 of getReturnFunction and through getSumaZniszczObrona.
        if (obrona7 == null) {
            return 0;
        }
        return obrona7;
    }

    private void setObrona7(Integer obrona) {
        if (obrona == 0) {
            this.obrona7 = null;
        } else {
            this.obrona7 = obrona;
        }
    }

    /**
     * @return wynik żądanej statystyki
     */
    private int getObrona8() {
        // Private as well; index 23 of getReturnFunction and getSumaZniszczObrona are the only
        // paths that read obrona8.
        if (obrona8 == null) {
            return 0;
        }
        return obrona8;
    }

    private void setObrona8(Integer obrona) {
        if (obrona == 0) {
            this.obrona8 = null;
        } else {
            this.obrona8 = obrona;
        }
    }
    
    /**
     * Zwraca statystykę o zadanym numerze
     * @param pole int na którym wykonywany będzie zwrot
     * @return liczbę znajdującą się w zadanej komórce, -1 dla nieznanego pola
     */
    public int getReturnFunction(int pole){
        // The index order here must match setReturnFunctionIncrease, setReturnFunction and the
        // three sum methods; shifting one case would make a counter be read from a different field
        // than it was written to.
        switch (pole) {
            case 0:
                return getTransporterGracz();
            case 1:
                return getKolonizatorGracz();
            case 2:
                return getLekkiGracz();
            case 3:
                return getWarriorGracz();
            case 4:
                return getRocketerGracz();
            case 5:
                return getWarshipGracz();
            case 6:
                return getProtectorGracz();
            case 7:
                return getMothershipGracz();
            case 8:
                return getTransporterComp();
            case 9:
                return getKolonizatorComp();
            case 10:
                return getLekkiComp();
            case 11:
                return getWarriorComp();
            case 12:
                return getRocketerComp();
            case 13:
                return getWarshipComp();
            case 14:
                return getProtectorComp();
            case 15:
                return getMothershipComp();
            case 16:
                return getObrona1();
            case 17:
                return getObrona2();
            case 18:
                return getObrona3();
            case 19:
                return getObrona4();
            case 20:
                return getObrona5();
            case 21:
                return getObrona6();
            case 22:
                return getObrona7();
            case 23:
                return getObrona8();
            // Any index outside 0 to 23, such as 24 or -5, falls through to -1 instead of
            // throwing.
            default:
                return -1; 
        }
    }

    /**
     * Zwiększa statystykę o zadanym numerze
     * @param pole int na którym wykonywane będzie zwiększenie
     * @param wartosc wartość dodawana do statystyki
     */
    public void setReturnFunctionIncrease(int pole, int wartosc){
        // Reads the current value through the getter, where null becomes 0, adds wartosc and
        // writes the total back through the setter, which stores a zero total as null. Example:
        // obrona3 holds 4, and setReturnFunctionIncrease(18, -4) computes 4 + -4 = 0, so obrona3
        // becomes null and getReturnFunction(18) returns 0. An index outside 0 to 23 matches no
        // case and changes nothing.
        switch (pole) {
            case 0:
                // With transporterGracz still null, an increase of 5 reads 0, adds 5 and stores 5.
                // The int sum wraps around on overflow before it reaches the setter.
                setTransporterGracz(getTransporterGracz() + wartosc);
                break;
            case 1:
                setKolonizatorGracz(getKolonizatorGracz() + wartosc);
                break;
            case 2:
                setLekkiGracz(getLekkiGracz() + wartosc);
                break;
            case 3:
                setWarriorGracz(getWarriorGracz() + wartosc);
                break;
            case 4:
                setRocketerGracz(getRocketerGracz() + wartosc);
                break;
            case 5:
                setWarshipGracz(getWarshipGracz() + wartosc);
                break;
            case 6:
                setProtectorGracz(getProtectorGracz() + wartosc);
                break;
            case 7:
                setMothershipGracz(getMothershipGracz() + wartosc);
                break;
            case 8:
                setTransporterComp(getTransporterComp() + wartosc);
                break;
            case 9:
                setKolonizatorComp(getKolonizatorComp() + wartosc);
                break;
            case 10:
                setLekkiComp(getLekkiComp() + wartosc);
                break;
            case 11:
                setWarriorComp(getWarriorComp() + wartosc);
                break;
            case 12:
                setRocketerComp(getRocketerComp() + wartosc);
                break;
            case 13:
                setWarshipComp(getWarshipComp() + wartosc);
                break;
            case 14:
                setProtectorComp(getProtectorComp() + wartosc);
                break;
            case 15:
                setMothershipComp(getMothershipComp() + wartosc);
                break;
            case 16:
                setObrona1(getObrona1() + wartosc);
                break;
            case 17:
                setObrona2(getObrona2() + wartosc);
                break;
            case 18:
                setObrona3(getObrona3() + wartosc);
                break;
            case 19:
                setObrona4(getObrona4() + wartosc);
                break;
            case 20:
                setObrona5(getObrona5() + wartosc);
                break;
            case 21:
                setObrona6(getObrona6() + wartosc);
                break;
            case 22:
                setObrona7(getObrona7() + wartosc);
                break;
            case 23:
                setObrona8(getObrona8() + wartosc);
                break;
        }
    }

    /**
     * Funkcja do wyczyszczenia wszystkich statystyk 
     */
    public void clearAll() {
        // Same effect as writing 0 to every index through setReturnFunction, because the setters
        // store zero as null; afterwards all three sums return 0.
        transporterGracz = null;
        kolonizatorGracz = null;
        lekkiGracz = null;
        warriorGracz = null;
        rocketerGracz = null;
        warshipGracz = null;
        protectorGracz = null;
        mothershipGracz = null;
        transporterComp = null;
        kolonizatorComp = null;
        lekkiComp = null;
        warriorComp = null;
        rocketerComp = null;
        warshipComp = null;
        protectorComp = null;
        mothershipComp = null;
        obrona1 = null;
        obrona2 = null;
        obrona3 = null;
        obrona4 = null;
        obrona5 = null;
        obrona6 = null;
        obrona7 = null;
        obrona8 = null;
    }
    
    /**
     * Ustawia statystykę o zadanym numerze
     * @param miejsce na które wykonywane będzie stawienie
     * @param wartosc wartość do ustawienia
     */
    public void setReturnFunction(int miejsce, int wartosc){
        // Overwrites the counter instead of adding to it, using the same index map as the getter
        // and increment methods. Indices outside 0 to 23 are ignored with no error. Because
        // wartosc is a primitive int, the setter never receives null.
        switch (miejsce) {
            case 0:
                // Example: setReturnFunction(0, 0) leaves transporterGracz null, and
                // getReturnFunction(0) still reports 0.
                setTransporterGracz(wartosc);
                break;
            case 1:
                setKolonizatorGracz(wartosc);
                break;
            case 2:
                setLekkiGracz(wartosc);
                break;
            case 3:
                setWarriorGracz(wartosc);
                break;
            case 4:
                setRocketerGracz(wartosc);
                break;
            case 5:
                setWarshipGracz(wartosc);
                break;
            case 6:
                setProtectorGracz(wartosc);
                break;
            case 7:
                setMothershipGracz(wartosc);
                break;
            case 8:
                setTransporterComp(wartosc);
                break;
            case 9:
                setKolonizatorComp(wartosc);
                break;
            case 10:
                setLekkiComp(wartosc);
                break;
            case 11:
                setWarriorComp(wartosc);
                break;
            case 12:
                setRocketerComp(wartosc);
                break;
            case 13:
                setWarshipComp(wartosc);
                break;
            case 14:
                setProtectorComp(wartosc);
                break;
            case 15:
                setMothershipComp(wartosc);
                break;
            case 16:
                setObrona1(wartosc);
                break;
            case 17:
                setObrona2(wartosc);
                break;
            case 18:
                setObrona3(wartosc);
                break;
            case 19:
                setObrona4(wartosc);
                break;
            case 20:
                setObrona5(wartosc);
                break;
            case 21:
                setObrona6(wartosc);
                break;
            case 22:
                setObrona7(wartosc);
                break;
            case 23:
                setObrona8(wartosc);
                break;
        }
    }

    /**
     * Adds indices 0 to 7 as ints, with null fields counting as 0, then boxes the total, so the
     * result is never null. Example: transporter 2, warrior 3 and all others null gives 5. A total
     * above Integer.MAX_VALUE wraps around to a negative number.
     */
    public Integer getSumaZniszczGracz() {
        return getTransporterGracz()+getKolonizatorGracz()+getLekkiGracz()+getWarriorGracz()
                +getRocketerGracz()+getWarshipGracz()+getProtectorGracz()+getMothershipGracz();
    }

    /**
     * Same summation over indices 8 to 15, with null fields counting as 0.
     */
    public Integer getSumaZniszczKomp() {
        return getTransporterComp()+getKolonizatorComp()+getLekkiComp()+getWarriorComp()
                +getRocketerComp()+getWarshipComp()+getProtectorComp()+getMothershipComp();
    }

    /**
     * Sums indices 16 to 23 and goes through the private getObrona7 and getObrona8, so obrona7 and
     * obrona8 count toward this total even though they have no public getter of their own.
     */
    public Integer getSumaZniszczObrona() {
        return getObrona1()+getObrona2()+getObrona3()+getObrona4()+getObrona5()+getObrona6()+getObrona7()
                +getObrona8();
    }
    
}
