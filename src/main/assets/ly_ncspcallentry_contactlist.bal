# One contact row (50 dip): name, kind of number, the number.
lbl_contact_name|Label||5|0|150|25
lblcontact_number|Label||5|25|150|25
lblcontact_number2|Label||160|0|155|50
