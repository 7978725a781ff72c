# Change password: back, the new password twice, save.
btnback|ImageView||0|0|40|40
lbltitle|Label||45|0|270|40|Change Password||textsize=20
txtnewpassword|EditText||20|70|280|50|||hint=New Password;password=true;singleline=true
txtconfirmpassword|EditText||20|130|280|50|||hint=Re-type Password;password=true;singleline=true
btnsave|Button||20|200|280|50|Save
