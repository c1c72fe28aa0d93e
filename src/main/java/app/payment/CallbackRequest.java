package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;

public class CallbackRequest extends CvmTask {

	@Override
	public boolean equals (Object that){
		if (that == this)
			return true;
		if (!(that instanceof CallbackRequest))
			return false;
		return ((CallbackRequest) that).canEqual(this);
	}

	@Override
	public int hashCode() {
		return 1;
	}

	protected boolean canEqual(Object other) {
		return other instanceof CallbackRequest;
	}

	public CallbackRequest(String option){
		this.setName(option);
		this.setDefaultCard(CardScreen.of(CardScreen.DEFAULT));
		
		this.setCategory(EventCategory.DEFAULT);

	}
	
	public CallbackRequest(String s, Callback c){

		setName(s);
		this.setCallback(c);
		this.setDefaultCard(CardScreen.of(CardScreen.DEFAULT));
		this.setCategory(EventCategory.DEFAULT);
	}
	
	public CallbackRequest(){
		super();
		
		this.setDefaultCard(CardScreen.of(CardScreen.DEFAULT));
		
		this.setCategory(EventCategory.DEFAULT);

	}
}
