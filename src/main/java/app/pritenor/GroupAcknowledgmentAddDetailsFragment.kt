/*
 * Lets the user name a group and review the profiles chosen for it, with the host activity acting
 * as both data source and result receiver. onAttach stores the activity as the Listener, and the
 * lazy adapter and profile list both read it, so neither may be used before attach. Removals go to
 * the listener first, then to the adapter, and then the count is refreshed.
 */
package app.pritenor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.guudjob.aconnect.R
import app.extensions.showToast
import app.profiles.CompanyProfile
import app.resources3.ResourceIds

class GroupAcknowledgmentAddDetailsFragment : Fragment(),
    SelectedProfilesAdapter.RemoveListener {

    interface Listener{
        val selectedProfiles : MutableLiveData<ArrayList<CompanyProfile>>
        val name : String?
        val groupId : String?

        fun removeProfile(profile: CompanyProfile)

        fun onSubmit(groupName : String)
    }

    private val profileAdapter: SelectedProfilesAdapter by lazy {
        // The second argument is true only when the listener has no groupId.
        SelectedProfilesAdapter(this, listener.groupId==null)
    }

    private val profilesData : MutableLiveData<ArrayList<CompanyProfile>> by lazy {
        // This is the listener's own LiveData object, so the count reads whatever list it holds at
        // the time of the call.
        listener.selectedProfiles
    }

    private lateinit var listener : Listener

    companion object {
        fun newInstance() = GroupAcknowledgmentAddDetailsFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checks the activity, not the context passed in; a host that does not implement Listener
        // fails here with an exception.
        if(activity is Listener){
            listener = activity as Listener
        }
        else{
            throw RuntimeException("must implement GroupAcknowledgmentAddDetailsFragment.Listener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.group_acknowledgement_add_details,menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_group_acknowledgement_add_details, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if( item.itemId == R.id.action_next ){
            submitGroupName()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        updatePeopleCount()

        // Fills the input only when the listener has a name.
        listener.name?.let{
            requireView().findViewById<TextInputEditText>(ResourceIds.groupNameInput).setText(it)
        }

    }

    private fun submitGroupName(){
        val groupName = requireView().findViewById<TextInputEditText>(ResourceIds.groupNameInput).text.toString()
        // An empty name shows a toast and never reaches the listener.
        if(groupName.isEmpty()){
            showToast(R.string.group_acknowledgement_submit_group_name)
        }
        else{
            listener.onSubmit(groupName)
        }
    }

    private fun updatePeopleCount() {
        // A null list counts as zero people.
        val peopleCount : Int = profilesData.value?.size ?:0
        requireView().findViewById<TextView>(ResourceIds.peopleCountText).text = getString(R.string.group_acknowledgement_people_count, peopleCount)
    }

    private fun setupRecyclerView(){
        val recyclerView = requireView().findViewById<RecyclerView>(ResourceIds.selectedProfilesList)
        recyclerView.adapter = profileAdapter

        // The adapter's list is set only here; after this, the fragment changes it only through
        // removeProfile in onRemoveClick.
        profileAdapter.setProfiles(profilesData.value)
    }

    override fun onRemoveClick(profile: CompanyProfile) {
        // A group has to keep at least two profiles
        if((profilesData.value?.size ?: 0) > 2){
            // Called before the count is refreshed, so updatePeopleCount sees the list as the
            // listener left it.
            listener.removeProfile(profile)
            profileAdapter.removeProfile(profile)
            updatePeopleCount()
        }
        else{
            showToast(R.string.group_acknowledgement_please_select_profiles)
        }
    }
}
