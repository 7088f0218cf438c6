package org.belnolix.SpaceSTG3.ObjectsMy;

/**
 * Holds utrzymajTime and six task values, za0 to za5. Each is stored as null while it is zero, and
 * read back as 0.
 */
@SuppressWarnings("unused")
public class Zadanko {
    
    private Integer utrzymajTime;
    private Integer za0;
    private Integer za1;
    private Integer za2;
    private Integer za3;
    private Integer za4;
    private Integer za5;
    
    public Zadanko() {
    }

    /**
     * This returns an Integer but is never null: an unset value comes back as 0.
     */
    public Integer getUtrzymajTime() {
        if(utrzymajTime == null){
            return 0;
        }
        return utrzymajTime;
    }

    /**
     * @param utrzymajTime ustawia się | jeżeli 0 to zastępuje nullem  
     */
    public void setUtrzymajTime(int utrzymajTime) {
        if(utrzymajTime==0){
            this.utrzymajTime = null;
        } else {
            this.utrzymajTime = utrzymajTime;
        }
    }

    /**
     * @return Wynik x0 == int
     */
    public int getZadanie0() {
        if(za0 == null){
            return 0;
        }
        return za0;
    }

    /**
     * @param za0 ustawia x0 | jeżeli 0 to zastępuje nullem 
     */
    public void setZadanie0(int za0) {
        if(za0==0){
            this.za0 = null;
        } else {
            this.za0 = za0;
        }
    }

    /**
     * @return Wynik x1 == int 
     */
    public int getZadanie1() {
        if(za1 == null){
            return 0;
        }
        return za1;
    }

    /**
     * @param za1 ustawia x1 | jeżeli 0 to zastępuje nullem 
     */
    public void setZadanie1(int za1) {
        if(za1==0){
            this.za1 = null;
        } else {
            this.za1 = za1;
        }
    }

    /**
     * @return Wynik x2 == int 
     */
    public int getZadanie2() {
        if(za2 == null){
            return 0;
        }
        return za2;
    }

    /**
     * @param za2 ustawia x2 | jeżeli 0 to zastępuje nullem 
     */
    public void setZadanie2(int za2) {
        if(za2==0){
            this.za2 = null;
        } else {
            this.za2 = za2;
        }
    }

    /**
     * @return Wynik x3 == int 
     */
    public int getZadanie3() {
        if(za3 == null){
            return 0;
        }
        return za3;
    }

    /**
     * @param za3 ustawia x3 | jeżeli 0 to zastępuje nullem 
     */
    public void setZadanie3(int za3) {
        if(za3==0){
            this.za3 = null;
        } else {
            this.za3 = za3;
        }
    }

    /**
     * @return Wynik x4 == int 
     */
    public int getZadanie4() {
        if(za4 == null){
            return 0;
        }
        return za4;
    }

    /**
     * @param za4 ustawia x4 | jeżeli 0 to zastępuje nullem 
     */
    public void setZadanie4(int za4) {
        if(za4==0){
            this.za4 = null;
        } else {
            this.za4 = za4;
        }
    }

    /**
     * @return Wynik x5 == int 
     */
    public int getZadanie5() {
        if(za5 == null){
            return 0;
        }
        return za5;
    }

    /**
     * @param za5 ustawia x5 | jeżeli 0 to zastępuje nullem 
     */
    public void setZadanie5(int za5) {
        if(za5==0){
            this.za5 = null;
        } else {
            this.za5 = za5;
        }
    }
    
    
    /**
     * @param i numer zadania
     * @return Wynik, -1 dla nieznanego numeru
     */
    public int getZadanieStatus(int i){
        switch (i) {
            case 0:
                return getZadanie0();
            case 1:
                return getZadanie1();
            case 2:
                return getZadanie2();
            case 3:
                return getZadanie3();
            case 4:
                return getZadanie4();
            case 5:
                return getZadanie5();
            default:
                return -1;
        }
    }
    
    
    /**
     * @param i numer zadania
     * @param stat Wartość do ustawienia
     */
    public void setZadanieStatus(int i,int stat){
        switch (i) {
            case 0:
                setZadanie0(stat);
                break;
            case 1:
                setZadanie1(stat);
                break;
            case 2:
                setZadanie2(stat);
                break;
            case 3:
                setZadanie3(stat);
                break;
            case 4:
                setZadanie4(stat);
                break;
            case 5:
                setZadanie5(stat);
                break;
            default:
                break;
        }
    }
       
}
