create table users (id integer identity primary key, name varchar(50));
