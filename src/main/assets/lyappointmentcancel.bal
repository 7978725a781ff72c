# Cancel appointment: back and title.
btnback|Button||0|0|60|40|Back
lbltitle|Label||65|0|255|40|Cancel Appointment||textsize=18
