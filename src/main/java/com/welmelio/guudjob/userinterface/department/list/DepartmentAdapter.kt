/*
 * RecyclerView adapter that keeps its own copy of the department list and reports row taps through
 * the onClick lambda.
 */
package com.welmelio.guudjob.userinterface.department.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Department

/**
 * One row per department or subsection: its name and how many profiles it holds.
 */
internal class DepartmentAdapter(private val onClick: (Department) -> Unit) :
    RecyclerView.Adapter<DepartmentAdapter.DepartmentViewHolder>() {

    private val departments = arrayListOf<Department>()

    fun setDepartments(items: List<Department>) {
        // The items are copied, so later changes to the caller's list are not seen. Every row is
        // redrawn because no finer change is reported.
        departments.clear()
        departments.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = departments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentViewHolder =
        DepartmentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_department, parent, false))

    override fun onBindViewHolder(holder: DepartmentViewHolder, position: Int) {
        val department = departments[position]
        holder.nameText.text = department.name
        // countProfiles both picks the plural form and fills in the number; for example, 1 selects
        // the singular text and 5 the plural.
        holder.countText.text = holder.itemView.resources.getQuantityString(
            R.plurals.department_profiles_count, department.countProfiles, department.countProfiles
        )
        // Rebinding a recycled holder replaces the listener, so a tap always reports the
        // department now shown in that row.
        holder.itemView.setOnClickListener { onClick(department) }
    }

    class DepartmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.departmentNameText)
        val countText: TextView = view.findViewById(R.id.departmentProfilesCountText)
    }
}
