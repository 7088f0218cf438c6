/*
 * Holds one fleet record, made of position and size coordinates, per-type ship counts, cargo
 * amounts, upgrade levels and a few motion values, behind null-aware getters and setters. Each
 * coordinate lives in two fields: a transient value in current screen units and a Save value
 * divided by ScrollController's scaleX or scaleY. The getters rebuild the screen value from the
 * Save value when it is missing. An absent or null field reads as 0 through its getter. The two
 * ReturnFunction methods expose every field by a numeric index, for generic code that loops over
 * fields.
 */
package org.belnolix.SpaceSTG3.ObjectsMy;

import org.belnolix.SpaceSTG3.ScrollController;

public class Statki {

	/**
	 * Codes for technologia_leci. The values are not contiguous (1, 2, 4, 5, 7, 8), and 0 is left
	 * free because setTechnologia_leci turns it into null.
	 */
	public static final int  S_TECHNOLOGIA_LECI_STACJA = 1;
	public static final int S_TECHNOLOGIA_LECI_HANDLOWA = 2;
	public static final int S_TECHNOLOGIA_LECI_SONDA=4;
	public static final int S_TECHNOLOGIA_LECI_RAKIETA = 5;
	public static final int S_TECHNOLOGIA_LECI_ELECTRICAL = 7;
	public static final int S_TECHNOLOGIA_LECI_STAC_OBRONY = 8;

	

	/**
	 * Every coordinate has a transient screen-space field and a non-transient Save field. Java
	 * serialization skips transient fields, so after a load only the Save values remain, and the
	 * getters rebuild the screen values from them using the current scale.
	 */
	private transient Float wspx;
	private Float wspxSave;
	private transient Float wspy;
	private Float wspySave;
	private transient Float wspxdoc;
	private Float wspxdocSave;
	private transient Float wspydoc;
	private Float wspydocSave;
	private transient Float dlugoscx;
	private Float dlugoscxSave;
	private transient Float dlugoscy;
	private Float dlugoscySave;
	private transient Float wsp_akt_poz_x;
	private Float wsp_akt_poz_xSave;
	private transient Float wsp_akt_poz_y;
	private Float wsp_akt_poz_ySave;
	/**
	 * The Integer fields below use null to mean zero. Their getters return 0 for null, and most
	 * setters store null when given 0.
	 */
	private Integer leci;
	private Integer docelowa;
	private Integer transporter;
	private Integer kolonizator;
	private Integer lekki;
	private Integer warrior;
	private Integer rocketer;
	private Integer warship;
	private Integer protector;
	private Integer mothership;
	private Integer metal_transport;
	private Integer krystal_transport;
	private Integer graphen_transport;
	private Integer	transp_upgrade;
	private Integer	rocket_upgrade;
	private Integer plan_startu;
	/**
	 * 
	 * @see: Statki.S_TECHNOLOGIA_LECI_
	 * */
	private Integer technologia_leci;
	private Integer typ_obr_trans;
	/**
	 * licznik dla obrotu */
	private Integer licz_obr_trans;//liczniki do obracania transportu
	
	/**
	 * Returns the cached screen value when there is one. Otherwise it scales wspxSave by the
	 * current scaleX and caches the result, and it returns 0 if both fields are null.
	 */
	public float getWspx(){

		if(wspx==null){
			if(wspxSave==null){

				return 0;
			}else{

				// Example: wspxSave 10 with scaleX 2 gives wspx 20. That value is cached and
				// reused until a setter or a ReturnFunction write replaces it.
				wspx=wspxSave*ScrollController.scaleX;

				return wspx;
			}
		}else{
			return wspx;
		}
	}
	
	/**
	 * Exactly 0 clears both fields, so a coordinate of 0 is stored as absent. A later getWspx
	 * still returns 0 for it.
	 */
	public void setWspx(float wspx){
		if(wspx==0){
			this.wspx=null;
			wspxSave=null;
		}else{
			this.wspx=wspx;
			// The Save value is kept in scale-independent units. Example: wspx 30 with scaleX 1.5
			// stores wspxSave 20.
			wspxSave=this.wspx/ScrollController.scaleX;
		}

	}
	
	/**
	 * Works like getWspx, but on the vertical axis with scaleY. The doc, dlugosc and wsp_akt_poz
	 * getters that follow use the same pattern with their own field pairs.
	 */
	public float getWspy(){

		if(wspy==null){
			if(wspySave==null){

				return 0;
			}else{

				wspy=wspySave*ScrollController.scaleY;
				return wspy;
			}
		}else{
			return wspy;
		}
	}
	
	public void setWspy(float wspy){
		if(wspy==0){
			this.wspy=null;
			wspySave=null;
		}else{
			this.wspy=wspy;
			wspySave=this.wspy/ScrollController.scaleY;
		}

	}
	
	public float getWspxdoc(){

		if(wspxdoc==null){
			if(wspxdocSave==null){

				return 0;
			}else{

				wspxdoc=wspxdocSave*ScrollController.scaleX;
				return wspxdoc;
			}
		}else{
			return wspxdoc;
		}
	}
	
	public void setWspxdoc(float wspxdoc){
		if(wspxdoc==0){
			this.wspxdoc=null;
			wspxdocSave=null;
		}else{
			this.wspxdoc=wspxdoc;
			wspxdocSave=this.wspxdoc/ScrollController.scaleX;
		}

	}
	
	public float getWspydoc(){

		if(wspydoc==null){
			if(wspydocSave==null){

				return 0;
			}else{

				wspydoc=wspydocSave*ScrollController.scaleY;
				return wspydoc;
			}
		}else{
			return wspydoc;
		}
	}
	
	public void setWspydoc(float wspydoc){
		if(wspydoc==0){
			this.wspydoc=null;
			wspydocSave=null;
		}else{
			this.wspydoc=wspydoc;
			wspydocSave=this.wspydoc/ScrollController.scaleY;
		}

	}
	
	public float getDlugoscx(){

		if(dlugoscx==null){
			if(dlugoscxSave==null){

				return 0;
			}else{

				dlugoscx=dlugoscxSave*ScrollController.scaleX;
				return dlugoscx;
			}
		}else{
			return dlugoscx;
		}
	}
	
	/**
	 * The parameter is a boxed Float, so the comparison with 0 unboxes it. Apart from that, the
	 * behaviour matches setWspx, with a zero size clearing both fields.
	 */
	public void setDlugoscx(Float dlugoscx){
		if(dlugoscx==0){
			this.dlugoscx=null;
			dlugoscxSave=null;
		}else{
			this.dlugoscx=dlugoscx;
			dlugoscxSave=this.dlugoscx/ScrollController.scaleX;
		}

	}
	
	public float getDlugoscy(){

		if(dlugoscy==null){
			if(dlugoscySave==null){

				return 0;
			}else{

				dlugoscy=dlugoscySave*ScrollController.scaleY;
				return dlugoscy;
			}
		}else{
			return dlugoscy;
		}
	}
	
	public void setDlugoscy(Float dlugoscy){
		if(dlugoscy== 0){
			this.dlugoscy=null;
			dlugoscySave=null;
		}else{
			this.dlugoscy=dlugoscy;
			dlugoscySave=this.dlugoscy/ScrollController.scaleY;
		}

	}
	
	public float getWsp_akt_poz_x(){

		if(wsp_akt_poz_x==null){
			if(wsp_akt_poz_xSave==null){

				return 0;
			}else{

				wsp_akt_poz_x=wsp_akt_poz_xSave*ScrollController.scaleX;
				return wsp_akt_poz_x;
			}
		}else{
			return wsp_akt_poz_x;
		}
	}
	
	public void setWsp_akt_poz_x(float wsp_akt_poz_x){
		if(wsp_akt_poz_x==0){
			this.wsp_akt_poz_x=null;
			wsp_akt_poz_xSave=null;
		}else{
			this.wsp_akt_poz_x=wsp_akt_poz_x;
			wsp_akt_poz_xSave=this.wsp_akt_poz_x/ScrollController.scaleX;
		}

	}
	
	public float getWsp_akt_poz_y(){

		if(wsp_akt_poz_y==null){
			if(wsp_akt_poz_ySave==null){

				return 0;
			}else{

				wsp_akt_poz_y=wsp_akt_poz_ySave*ScrollController.scaleY;
				return wsp_akt_poz_y;
			}
		}else{
			return wsp_akt_poz_y;
		}
	}
	
	public void setWsp_akt_poz_y(float wsp_akt_poz_y){
		if(wsp_akt_poz_y==0){
			this.wsp_akt_poz_y=null;
			wsp_akt_poz_ySave=null;
		}else{
			this.wsp_akt_poz_y=wsp_akt_poz_y;
			wsp_akt_poz_ySave=this.wsp_akt_poz_y/ScrollController.scaleY;
		}

	}
					//statki:
	public int getLeci(){
		if(leci==null){
			return 0;
		}else{
			return leci;
		}
	}
	
	/**
	 * Only an exact 0 clears leci. A negative value is stored as it is, unlike the ship-count
	 * setters.
	 */
	public void setLeci(Integer leci){
		if(leci==0){
			this.leci=null;
		}else{
			this.leci=leci;
		}

	}
	
	public int getDocelowa(){
		if(docelowa==null){
			return 0;
		}else{
			return docelowa;
		}
	}
	
	/**
	 * Same rule as setLeci: only 0 becomes null.
	 */
	public void setDocelowa(int docelowa){
		if(docelowa==0){
			this.docelowa=null;
		}else{
			this.docelowa=docelowa;
		}

	}
	
	public int getTransporter(){
		if(transporter==null){
			return 0;
		}else{
			return transporter;
		}
	}
	
	/**
	 * Setters of this kind store any value of 0 or below as null, so the getter reports 0 ships
	 * and never a negative count.
	 */
	public void setTransporter(Integer transporter){
		if(transporter<0){
			// The exception is thrown and caught on the spot. A negative count only prints a stack
			// trace; the method keeps going and the caller sees no error.
			try {
				throw new MinusShipsException();
			} catch (MinusShipsException e) {

				e.printStackTrace();
			}
		}
		if(transporter<=0){
			this.transporter=null;
		}else{
			this.transporter=transporter;
		}

	}
	
	public int getKolonizator(){
		if(kolonizator==null){
			return 0;
		}else{
			return kolonizator;
		}
	}
	
	/**
	 * Same negative check and null-on-nonpositive rule as setTransporter. The ship setters down to
	 * setMothership repeat it.
	 */
	public void setKolonizator(int kolonizator){
		if(kolonizator<0){
			try {
				throw new MinusShipsException();
			} catch (MinusShipsException e) {

				e.printStackTrace();
			}
		}
		if(kolonizator<=0){
			this.kolonizator=null;
		}else{
			this.kolonizator=kolonizator;
		}

	}
	
	public int getLekki(){
		if(lekki==null){
			return 0;
		}else{
			return lekki;
		}
	}
	
	public void setLekki(int lekki){
		if(lekki<0){
			try {
				throw new MinusShipsException();
			} catch (MinusShipsException e) {

				e.printStackTrace();
			}
		}
		if(lekki<=0){
			this.lekki=null;
		}else{
			this.lekki=lekki;
		}

	}
	
	public int getWarrior(){
		if(warrior==null){
			return 0;
		}else{
			return warrior;
		}
	}
	
	public void setWarrior(int warrior){
		if(warrior<0){
			try {
				throw new MinusShipsException();
			} catch (MinusShipsException e) {

				e.printStackTrace();
			}
		}
		if(warrior<=0){
			this.warrior=null;
		}else{
			this.warrior=warrior;
		}

	}
	
	public int getRocketer(){
		if(rocketer==null){
			return 0;
		}else{
			return rocketer;
		}
	}
	
	public void setRocketer(int rocketer){
		if(rocketer<0){
			try {
				throw new MinusShipsException();
			} catch (MinusShipsException e) {

				e.printStackTrace();
			}
		}
		if(rocketer<=0){
			this.rocketer=null;
		}else{
			this.rocketer=rocketer;
		}

	}
	
	public int getWarship(){
		if(warship==null){
			return 0;
		}else{
			return warship;
		}
	}
	
	public void setWarship(int warship){
		if(warship<0){
			try {
				throw new MinusShipsException();
			} catch (MinusShipsException e) {

				e.printStackTrace();
			}
		}
		if(warship<=0){
			this.warship=null;
		}else{
			this.warship=warship;
		}

	}
	
	public int getProtector(){
		if(protector==null){
			return 0;
		}else{
			return protector;
		}
	}
	
	public void setProtector(int protector){
		if(protector<0){
			try {
				throw new MinusShipsException();
			} catch (MinusShipsException e) {

				e.printStackTrace();
			}
		}
		if(protector<=0){
			this.protector=null;
		}else{
			this.protector=protector;
		}

	}
	
	public int getMothership(){
		if(mothership==null){
			return 0;
		}else{
			return mothership;
		}
	}
	
	public void setMothership(int mothership){
		if(mothership<0){
			try {
				throw new MinusShipsException();
			} catch (MinusShipsException e) {

				e.printStackTrace();
			}
		}
		if(mothership<=0){
			this.mothership=null;
		}else{
			this.mothership=mothership;
		}

	}
														//statki ladowane do transportu:
	public int getMetal_transport() {

		if(metal_transport== null){

		return 0;

		}else{

			return this.metal_transport;
		}

	}
	/**
	 * Cargo setters also map 0 or below to null, but they print no stack trace for negative input.
	 */
	public void setMetal_transport(int metal_transport) {

		if(metal_transport<=0){
			this.metal_transport=null;
		}else{
			this.metal_transport = metal_transport;
		}
	}
	
	public int getKrystal_transport() {

		if(krystal_transport== null){

		return 0;

		}else{

			return this.krystal_transport;
		}

	}

	public void setKrystal_transport(int krystal_transport) {

		if(krystal_transport<=0){
			this.krystal_transport=null;
		}else{
			this.krystal_transport = krystal_transport;
		}
	}
	
	public int getGraphen_transport() {

		if(graphen_transport== null){

		return 0;

		}else{

			return this.graphen_transport;
		}

	}


	
	public void setGraphen_transport(int graphen_transport) {

		if(graphen_transport<=0){
			this.graphen_transport=null;
		}else{
			this.graphen_transport = graphen_transport;
		}
	}
		
	
	//ulepszenia:
	public int getTransp_upgrade() {

		if(transp_upgrade== null){

		return 0;

		}else{

			return this.transp_upgrade;
		}

	}
	
	/**
	 * Upgrade levels use the exact-zero rule, so a negative level is kept as given.
	 */
	public void setTransp_upgrade(int transp_upgrade) {

		if(transp_upgrade==0){
			this.transp_upgrade=null;
		}else{
			this.transp_upgrade = transp_upgrade;
		}
	}
	
	public int getRocket_upgrade() {

		if(rocket_upgrade== null){

		return 0;

		}else{

			return this.rocket_upgrade;
		}

	}
	
	public void setRocket_upgrade(int rocket_upgrade) {

		if(rocket_upgrade==0){
			this.rocket_upgrade=null;
		}else{
			this.rocket_upgrade = rocket_upgrade;
		}
	}
	//reszta planet:
	
//	randomowa planeta do ktorej ma leci float_planeta w menu startu
	public int getPlan_startu() {

		if(plan_startu== null){

		return 0;

		}else{

			return this.plan_startu;
		}

	}
	
	/**
	 * Only 0 clears the value. A negative value is stored.
	 */
	public void setPlan_startu(int plan_startu) {

		if(plan_startu==0){
			this.plan_startu=null;
		}else{
			this.plan_startu = plan_startu;
		}
	}
	
	/**
	 * 
	 * @see: Statki.S_TECHNOLOGIA_LECI_
	 * 
	 * */
	public int getTechnologia_leci() {

		if(technologia_leci== null){

		return 0;

		}else{

			return this.technologia_leci;
		}

	}
	
	/**
	 * 
	 * @see: Statki.S_TECHNOLOGIA_LECI_
	 * 
	 * */
	public void setTechnologia_leci(int technologia_leci) {

		// 0 clears the value, which leaves room for the S_TECHNOLOGIA_LECI_ codes, none of which
		// is 0.
		if(technologia_leci==0){
			this.technologia_leci=null;
		}else{
			this.technologia_leci = technologia_leci;
		}
	}
	

	public int getTyp_obr_trans() {

		if(typ_obr_trans== null){

		return 0;

		}else{

			return this.typ_obr_trans;
		}

	}

	public void setTyp_obr_trans(int typ_obr_trans) {

		if(typ_obr_trans==0){
			this.typ_obr_trans=null;
		}else{
			this.typ_obr_trans = typ_obr_trans;
		}
	}
	
	public int getLicz_obr_trans() {

		if(licz_obr_trans== null){

		return 0;

		}else{

			return this.licz_obr_trans;
		}

	}
	
	/**
	 * Plain counter setter. 0 clears it and any other value, negative included, is stored.
	 */
	public void setLicz_obr_trans(int licz_obr_trans) {

		if(licz_obr_trans==0){
			this.licz_obr_trans=null;
		}else{
			this.licz_obr_trans = licz_obr_trans;
		}
	}
	
	
	
	/**funkcje val_inc: */
	
public void setWspxIncrease(float val_inc){
		// This call is made for its side effect. It rebuilds wspx from wspxSave before the null
		// test, so the increment adds to the restored position and is not taken as a fresh start.
		getWspx();
		
		// wspx can still be null here only if wspxSave was null as well. In that case the
		// increment becomes the whole value, and an increment of 0 leaves the field absent.
		if(wspx==null){
			if(val_inc==0){
				wspx=null;
			}else{
				wspx=val_inc;
			}
		}else{
			wspx+=val_inc;
		}
		// The Save value is re-derived from the new screen value. Example: wspx 20, val_inc 5 and
		// scaleX 2 give wspx 25 and wspxSave 12.5.
		if(wspx!=null) wspxSave=wspx/ScrollController.scaleX;
	}
	

	
public void setWspyIncrease(float val_inc){
		// Same pattern as setWspxIncrease, on the vertical axis. The other coordinate Increase
		// methods follow it with their own fields and scales.
		getWspy();
		
		if(wspy==null){
			if(val_inc==0){
				wspy=null;
			}else{
				wspy=val_inc;
			}
		}else{
			wspy+=val_inc;
		}
		if(wspy!=null) wspySave=wspy/ScrollController.scaleY;
	}
	

	
public void setWspxdocIncrease(float val_inc){
		getWspxdoc();
		
		if(wspxdoc==null){
			if(val_inc==0){
				wspxdoc=null;
			}else{
				wspxdoc=val_inc;
			}
		}else{
			wspxdoc+=val_inc;
		}
		if(wspxdoc!=null) wspxdocSave=wspxdoc/ScrollController.scaleX;
	}
	

	
public void setWspydocIncrease(float val_inc){
		getWspydoc();
		
		if(wspydoc==null){
			if(val_inc==0){
				wspydoc=null;
			}else{
				wspydoc=val_inc;
			}
		}else{
			wspydoc+=val_inc;
		}
		if(wspydoc!=null) wspydocSave=wspydoc/ScrollController.scaleY;
	}
	

	
public void setDlugoscxIncrease(float val_inc){
		getDlugoscx();
		
		if(dlugoscx==null){
			if(val_inc==0){
				dlugoscx=null;
			}else{
				dlugoscx=val_inc;
			}
		}else{
			dlugoscx+=val_inc;
		}
		if(dlugoscx!=null) dlugoscxSave=dlugoscx/ScrollController.scaleX;
	}
	

	
public void setDlugoscyIncrease(float val_inc){
		getDlugoscy();
		
		if(dlugoscy==null){
			if(val_inc==0){
				dlugoscy=null;
			}else{
				dlugoscy=val_inc;
			}
		}else{
			dlugoscy+=val_inc;
		}
		if(dlugoscy!=null) dlugoscySave=dlugoscy/ScrollController.scaleY;
	}
	

	
public void setWsp_akt_poz_xIncrease(float val_inc){
		getWsp_akt_poz_x();
		
		if(wsp_akt_poz_x==null){
			if(val_inc==0){
				wsp_akt_poz_x=null;
			}else{
				wsp_akt_poz_x=val_inc;
			}
		}else{
			wsp_akt_poz_x+=val_inc;
		}
		if(wsp_akt_poz_x!=null) wsp_akt_poz_xSave=wsp_akt_poz_x/ScrollController.scaleX;
	}
	
			
public void setWsp_akt_poz_yIncrease(float val_inc){
		getWsp_akt_poz_y();
		
		if(wsp_akt_poz_y==null){
			if(val_inc==0){
				wsp_akt_poz_y=null;
			}else{
				wsp_akt_poz_y=val_inc;
			}
		}else{
			wsp_akt_poz_y+=val_inc;
		}
		if(wsp_akt_poz_y!=null) wsp_akt_poz_ySave=wsp_akt_poz_y/ScrollController.scaleY;
	}
		
//statki:		
public void setLeciIncrease(int val_inc){
		
		// No getter call is needed here, because leci has no transient counterpart. A null field
		// is treated as 0 plus val_inc, and a zero increment keeps it null.
		if(leci==null){
			if(val_inc==0){
				leci=null;
			}else{
				leci=val_inc;
			}
		}else{
			leci+=val_inc;
		}
	}
	
public void setDocelowaIncrease(int val_inc){
		
		if(docelowa==null){
			if(val_inc==0){
				docelowa=null;
			}else{
				docelowa=val_inc;
			}
		}else{
			docelowa+=val_inc;
		}
	}
	
/**
 * When the count is empty, a nonpositive increment leaves it null. When a count is present,
 * val_inc is added with no floor. Example: transporter 3 and val_inc -5 store -2, and
 * getTransporter returns -2.
 */
public void setTransporterIncrease(int val_inc){
		
		if(transporter==null){
			if(val_inc<=0){
				transporter=null;
			}else{
				transporter=val_inc;
			}
		}else{
			transporter+=val_inc;
		}
	}
	
/**
 * Same rule as setTransporterIncrease. The ship Increase methods down to setMothershipIncrease use
 * it unchanged.
 */
public void setKolonizatorIncrease(int val_inc){
		
		if(kolonizator==null){
			if(val_inc<=0){
				kolonizator=null;
			}else{
				kolonizator=val_inc;
			}
		}else{
			kolonizator+=val_inc;
		}
	}
	
public void setLekkiIncrease(int val_inc){
		
		if(lekki==null){
			if(val_inc<=0){
				lekki=null;
			}else{
				lekki=val_inc;
			}
		}else{
			lekki+=val_inc;
		}
	}
	
public void setWarriorIncrease(int val_inc){
		
		if(warrior==null){
			if(val_inc<=0){
				warrior=null;
			}else{
				warrior=val_inc;
			}
		}else{
			warrior+=val_inc;
		}
	}
	
public void setRocketerIncrease(int val_inc){
		
		if(rocketer==null){
			if(val_inc<=0){
				rocketer=null;
			}else{
				rocketer=val_inc;
			}
		}else{
			rocketer+=val_inc;
		}
	}
	
public void setWarshipIncrease(int val_inc){
		
		if(warship==null){
			if(val_inc<=0){
				warship=null;
			}else{
				warship=val_inc;
			}
		}else{
			warship+=val_inc;
		}
	}
	
public void setProtectorIncrease(int val_inc){
		
		if(protector==null){
			if(val_inc<=0){
				protector=null;
			}else{
				protector=val_inc;
			}
		}else{
			protector+=val_inc;
		}
	}
	
public void setMothershipIncrease(int val_inc){
		
		if(mothership==null){
			if(val_inc<=0){
				mothership=null;
			}else{
				mothership=val_inc;
			}
		}else{
			mothership+=val_inc;
		}
	}
	


			//metal statki 1szy dodatkowo //reszta tylko zabezpieczenie
public void setMetal_transportIncrease(int val_inc){
		
		// The cargo fields use the ship rule: an empty field ignores nonpositive increments, and a
		// present field is added to directly.
		if(	metal_transport==null){
			if(val_inc<=0){
				metal_transport=null;
			}else{
				metal_transport=val_inc;
			}
		}else{
			metal_transport	+=val_inc;
		}
	}
	

//kryst

public void setKrystal_transportIncrease(int val_inc){
	
	if(	krystal_transport==null){
		if(val_inc<=0){
			krystal_transport=null;
		}else{
			krystal_transport=val_inc;
		}
	}else{
		krystal_transport	+=val_inc;
	}
}



//graph
public void setGraphen_transportIncrease(int val_inc){
	
	if(	graphen_transport==null){
		if(val_inc<=0){
			graphen_transport=null;
		}else{
			graphen_transport=val_inc;
		}
	}else{
		graphen_transport	+=val_inc;
	}
}



//ulepszenia:

public void setTransp_upgradeIncrease(int val_inc){
	
	// The upgrade and remaining counters start from val_inc whenever it is non-zero, negative
	// included, and a present value is added to directly.
	if(	transp_upgrade==null){
		if(val_inc==0){
			transp_upgrade=null;
		}else{
			transp_upgrade=val_inc;
		}
	}else{
		transp_upgrade	+=val_inc;
	}
}



//rakiety
public void setRocket_upgradeIncrease(int val_inc){
	
	if(	rocket_upgrade==null){
		if(val_inc==0){
			rocket_upgrade=null;
		}else{
			rocket_upgrade=val_inc;
		}
	}else{
		rocket_upgrade	+=val_inc;
	}
}

//reszta
public void setPlan_startuIncrease(int val_inc){
	
	// Example: with plan_startu null, val_inc 4 stores 4, and a second call with -4 then stores a
	// non-null 0.
	if(	plan_startu==null){
		if(val_inc==0){
			plan_startu=null;
		}else{
			plan_startu=val_inc;
		}
	}else{
		plan_startu	+=val_inc;
	}
}






/**
 * Incrementing changes the code arithmetically. The result equals an S_TECHNOLOGIA_LECI_ constant
 * only if the caller picks val_inc to land on one.
 */
public void setTechnologia_leciIncrease(int val_inc){
	
	if(	technologia_leci==null){
		if(val_inc==0){
			technologia_leci=null;
		}else{
			technologia_leci=val_inc;
		}
	}else{
		technologia_leci	+=val_inc;
	}
}



public void setTyp_obr_transIncrease(int val_inc){
	
	if(	typ_obr_trans==null){
		if(val_inc==0){
			typ_obr_trans=null;
		}else{
			typ_obr_trans=val_inc;
		}
	}else{
		typ_obr_trans	+=val_inc;
	}
}


public void setLicz_obr_transIncrease(int val_inc){
	
	if(	licz_obr_trans==null){
		if(val_inc==0){
			licz_obr_trans=null;
		}else{
			licz_obr_trans=val_inc;
		}
	}else{
		licz_obr_trans	+=val_inc;
	}
}

/**
 * 
 * @param which jego numer
 * @return wartosc pola ktore znajduje sie pod danym numerem
 */
public int getReturnFunction (int which){
		// -1 is returned for any index outside 8 to 26. That includes the coordinate indexes 0 to
		// 7, which this method does not read.
		int var=-1;

		// Indexes 8 to 26 follow the field declaration order from leci to licz_obr_trans, and they
		// match the numbering in setReturnFunction. Each goes through its getter, so an empty
		// field returns 0.
		switch (which) {

		case 8: return getLeci();

		case 9: return getDocelowa();

		case 10: return getTransporter();

		case 11: return getKolonizator();

		case 12: return getLekki();

		case 13: return getWarrior();

		case 14: return getRocketer();

		case 15: return getWarship();

		case 16: return getProtector();

		case 17: return getMothership();

		case 18: return getMetal_transport();

		case 19: return getKrystal_transport();

		case 20: return getGraphen_transport();

		case 21: return getTransp_upgrade();

		case 22: return getRocket_upgrade();

		case 23: return getPlan_startu();

		case 24: return getTechnologia_leci()	;	

		case 25: return getTyp_obr_trans();		

		case 26: return getLicz_obr_trans()	;			
		}

		return var;
}
/**
 * 
 * @param which		jego numer
 * @param val		value to float jest wyliczana na integer w odpowiedni sposób
 * 
 */
public void setReturnFunction (int which,float val) {
		// A negative value only prints a stack trace. The switch still writes it, cast or as it
		// is, into the chosen field.
		if(val<0){
			try {
				throw new MinusShipsException();
			} catch (MinusShipsException e) {

				e.printStackTrace();
			}
		}

		// Here the fields are written directly, without the setters. There is no null-on-zero
		// mapping and no negative-count check, so 0 or negative integers are stored as non-null
		// values. An unknown index changes nothing.
		switch (which) {



		// Cases 0 to 7 write the transient field directly and also set its Save counterpart.
		// Writing 0 stores a non-null 0 rather than null, so the getter returns it
		// without recomputing from the Save field.
		case 0: wspx = val; wspxSave = val/ScrollController.scaleX;
			break;

		case 1:		wspy = val; wspySave = val/ScrollController.scaleY;
		break;

		case 2: wspxdoc = val; wspxdocSave = val/ScrollController.scaleX;
		break;

		case 3:	wspydoc = val; wspydocSave = val/ScrollController.scaleY;
		break;

		case 4:	dlugoscx = val; dlugoscxSave = val/ScrollController.scaleX;
		break;

		case 5:			dlugoscy = val; dlugoscySave = val/ScrollController.scaleY;
		break;

		case 6:	wsp_akt_poz_x = val; wsp_akt_poz_xSave = val/ScrollController.scaleX;
		break;

		case 7:	wsp_akt_poz_y = val; wsp_akt_poz_ySave = val/ScrollController.scaleY;
		break;

		// The cast truncates toward zero. Example: val 3.9 stores 3, and -0.5 stores 0.
		case 8: leci = (int)val;break;

		case 9: docelowa = (int)val;break;

		case 10:transporter = (int)val;break;

		case 11:kolonizator = (int)val;break;

		case 12:lekki = (int)val;break;

		case 13:warrior = (int)val;break;

		case 14:rocketer = (int)val;break;

		case 15:warship = (int)val;break;

		case 16:protector = (int)val;break;

		case 17:mothership = (int)val;break;

		case 18:metal_transport = (int) val;			break;
		case 19:krystal_transport = (int) val;		break;
		case 20:graphen_transport = (int)val;		break;
		case 21:	transp_upgrade = (int)val;break;		
		case 22:	rocket_upgrade = (int) val;break;			
		case 23:plan_startu = (int) val;break;
		case 24:technologia_leci = (int) val;break;
		case 25:typ_obr_trans = (int) val;break;
		case 26:licz_obr_trans= (int) val;break;			
		}
}



}
