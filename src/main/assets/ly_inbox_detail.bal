# One inbox message: back, subject, message, delete.
btnback|Button||0|0|60|40|<
lbltitle|Label||65|0|255|40|||textsize=18
lblmsg|Label||10|50|300|350
deletebtn|Button||20|410|280|50|Delete
